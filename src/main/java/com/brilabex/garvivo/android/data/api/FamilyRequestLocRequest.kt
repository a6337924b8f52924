/*
 * Request body serialized as UserHash and GroupID; its paired response extends plain ResponseBase
 * and carries no member data.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FamilyRequestLocRequest : RequestBase {
    @SerializedName("UserHash")
    var UserHash: String? = null
    @SerializedName("GroupID")
    var groupId: Long = 0

    constructor()

    constructor(userHash: String?, groupID: Long) {
        this.UserHash = userHash
        this.groupId = groupID
    }
}
