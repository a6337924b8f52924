/*
 * Request body for one check-in, alarm or confirmation in a group, carrying position, timestamp,
 * accuracy, address and status under capitalized JSON keys.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class CheckInRequest(
        @field:SerializedName(value = "UserHash")
        var userHash: String? = null,
        @field:SerializedName(value = "GroupID")
        var groupId: Long = 0,
        @field:SerializedName(value = "Type")
        var type: CheckInRequest.CheckInType? = null,
        @field:SerializedName(value = "Lat")
        var lat: Double = 0.toDouble(),
        @field:SerializedName(value = "Lng")
        var lng: Double = 0.toDouble(),
        @field:SerializedName(value = "Updated")
        var updated: Long = 0,
        @field:SerializedName(value = "Accuracy")
        var accuracy: Long = 0,
        @field:SerializedName(value = "Address")
        var address: String? = null,
        @field:SerializedName(value = "Status")
        var status: Int = 0
) : RequestBase() {

    /**
     * Gson writes each constant as its SerializedName string rather than its Kotlin name, so
     * CHECK_IN is sent as Check-in.
     */
    enum class CheckInType {

        @SerializedName("Alarm")
        ALARM,

        @SerializedName("Check-in")
        CHECK_IN,

        @SerializedName("Confirm")
        CONFIRM
    }
}
