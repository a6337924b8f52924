/*
 * Request body whose primary constructor requires all four values: user hash, UserID, flight
 * Number, and Departure as a Long.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FlightCancelRequest(
    @SerializedName("UserHash")
    var UserHash: String?,
    @SerializedName("UserID")
    var userId: Long,
    @SerializedName("Number")
    var Number: String?,
    @SerializedName("Departure")
    var Departure: Long
) : RequestBase()
