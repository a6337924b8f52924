/*
 * Holds matches as a java.util.ArrayList, unlike the List used by the cancel and check-in
 * responses.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.Flight
import java.util.ArrayList

class FlightSearchResponse : ResponseBase() {
    @SerializedName("Flights")
    var Flights: ArrayList<Flight>? = null
}
