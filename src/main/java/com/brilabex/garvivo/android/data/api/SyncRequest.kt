/*
 * Per-group sync body that sends the user hash, the group ID and three Long markers:
 * LastFamilyMembers, LastFamilyLoc and LastZones.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class SyncRequest() : RequestBase() {

    @SerializedName("UserHash")
    var userHash: String? = null

    @SerializedName("GroupID")
    var groupId: Long = 0

    /**
     * SyncResponse carries fields under these same three keys, so a caller can keep the values it
     * receives and send them in its next SyncRequest.
     */
    @SerializedName("LastFamilyMembers")
    var lastFamilyMembers: Long = 0

    @SerializedName("LastFamilyLoc")
    var lastFamilyLoc: Long = 0

    @SerializedName("LastZones")
    var lastZones: Long = 0

    constructor(
        userHash: String?,
        groupId: Long,
        lastFamilyMembers: Long,
        lastFamilyLoc: Long,
        lastZones: Long
    ) : this() {
        this.userHash = userHash
        this.groupId = groupId
        this.lastFamilyMembers = lastFamilyMembers
        this.lastFamilyLoc = lastFamilyLoc
        this.lastZones = lastZones
    }
}
