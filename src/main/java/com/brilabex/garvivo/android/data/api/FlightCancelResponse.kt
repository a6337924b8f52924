/*
 * Adds only a Flights list, null by default, to ResponseBase's fields.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.Flight

class FlightCancelResponse : ResponseBase() {
    @SerializedName("Flights")
    var Flights: List<Flight>? = null
}
