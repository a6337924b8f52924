/*
 * Request body serialized as UserHash, GroupID and MemberID, naming both the group and the member
 * to act on; the empty constructor leaves both IDs at 0.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FamilyRemoveUserRequest : RequestBase {
    @SerializedName("UserHash")
    var UserHash: String? = null
    @SerializedName("GroupID")
    var groupId: Long = 0
    @SerializedName("MemberID")
    var memberId: Long = 0

    constructor()

    constructor(userHash: String?, groupID: Long, memberID: Long) {
        this.UserHash = userHash
        this.groupId = groupID
        this.memberId = memberID
    }
}
