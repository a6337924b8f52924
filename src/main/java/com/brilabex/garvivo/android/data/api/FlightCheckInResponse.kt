/*
 * Can hold both a single Flight and a Flights list, each null by default.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.Flight

class FlightCheckInResponse : ResponseBase() {
    @SerializedName("Flight")
    var Flight: Flight? = null
    @SerializedName("Flights")
    var Flights: List<Flight>? = null
}
