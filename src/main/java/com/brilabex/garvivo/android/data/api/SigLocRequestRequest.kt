/*
 * Gson request body identifying a group and a user by Long IDs, together with the caller's user
 * hash; both IDs are 0 until set.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class SigLocRequestRequest() : RequestBase() {

    @SerializedName("UserHash")
    var userHash: String? = null

    @SerializedName("GroupID")
    var groupId = 0L

    @SerializedName("UserID")
    var userId = 0L

    constructor(userHash: String?, groupId: Long, userId: Long) : this() {
        this.userHash = userHash
        this.groupId = groupId
        this.userId = userId
    }
}
