/*
 * Same fields as the cancel request plus a GroupID; the primary constructor requires all five
 * values, and there is no empty constructor.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FlightCheckInRequest(
    @SerializedName("UserHash")
    var UserHash: String?,
    @SerializedName("GroupID")
    var groupId: Long,
    @SerializedName("UserID")
    var userId: Long,
    @SerializedName("Number")
    var Number: String?,
    @SerializedName("Departure")
    var Departure: Long
) : RequestBase()
