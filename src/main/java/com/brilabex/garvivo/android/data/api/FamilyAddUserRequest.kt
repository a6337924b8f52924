/*
 * Request body adding InviteMember entries to a group, sent with the user hash, group ID and an
 * optional top-level MemberRole.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.InviteMember
import com.brilabex.garvivo.android.data.model.MemberRole

class FamilyAddUserRequest(
        @field:SerializedName(value = "UserHash")
        var userHash: String? = null,
        @field:SerializedName(value = "GroupID")
        var groupId: Long = 0,
        @field:SerializedName(value = "Members")
        var members: MutableList<InviteMember>? = null) : RequestBase() {

    @SerializedName("MemberRole")
    var memberRole: MemberRole? = null

    /**
     * Builds a request for one invitee by passing a new ArrayList to the primary constructor and
     * appending a single InviteMember; memberRole goes only into that entry and leaves the
     * top-level memberRole null.
     */
    constructor(userHash: String?, groupId: Long,
                memberName: String?, memberEmail: String?, memberPhone: String?,
                memberRole: MemberRole?, memberImage: String?) : this(userHash, groupId, ArrayList()) {
        members!!.add(InviteMember(memberName, memberEmail, memberPhone, memberRole, memberImage))
    }
}
