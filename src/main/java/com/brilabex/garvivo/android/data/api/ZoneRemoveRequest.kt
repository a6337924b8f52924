/*
 * Gson request body that names one zone by GroupID and ZoneName, plus the UserHash; GroupID goes
 * out as 0 when left at its default.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class ZoneRemoveRequest(UserHash: String? = null, GroupID: Long = 0, ZoneName: String? = null) :
    RequestBase() {
    @SerializedName("UserHash")
    var UserHash: String? = UserHash

    @SerializedName("GroupID")
    @get:JvmName("getGroupId")
    @set:JvmName("setGroupId")
    @JvmField var GroupID: Long = GroupID

    @SerializedName("ZoneName")
    var ZoneName: String? = ZoneName
}
