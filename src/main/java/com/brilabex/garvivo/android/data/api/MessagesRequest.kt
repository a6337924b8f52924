/*
 * Request body serialized as UserHash, GroupID and Start, where Start is a nullable Int left null
 * unless the caller passes one.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class MessagesRequest : RequestBase {
    @SerializedName("UserHash")
    var UserHash: String? = null
    @SerializedName("GroupID")
    var groupId: Long = 0
    @SerializedName("Start")
    var Start: Int? = null

    constructor()

    constructor(userHash: String?, groupID: Long, start: Int?) {
        this.UserHash = userHash
        this.groupId = groupID
        this.Start = start
    }
}
