/*
 * Carries the user hash plus a group ID and a member ID, which Gson writes under the UserHash,
 * GroupID and MemberID keys, to request history.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserHistoryRequest : RequestBase {
    @SerializedName("UserHash")
    var userHash: String? = null

    @SerializedName("GroupID")
    var groupID: Long = 0

    @SerializedName("MemberID")
    var memberID: Long = 0

    /**
     * Leaves the hash null and both IDs at 0 until they are set.
     */
    constructor()

    constructor(userHash: String?, groupID: Long, memberID: Long) {
        this.userHash = userHash
        this.groupID = groupID
        this.memberID = memberID
    }
}
