/*
 * Request body for editing one group member, serialized by Gson under the annotated keys. Four
 * constructors differ in whether a phone is given and whether the picture is an image string or a
 * preset index. Each sets only one of MemberImage and MemberImageIndex, leaving the other null.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName
import com.brilabex.garvivo.android.data.model.MemberRole

class FamilyUpdateUserRequest : RequestBase {
    @SerializedName("UserHash")
    var UserHash: String? = null
    @SerializedName("GroupID")
    var groupId: Long = 0
    @SerializedName("MemberID")
    var memberId: Long = 0
    @SerializedName("MemberName")
    var MemberName: String? = null
    @SerializedName("MemberRole")
    var MemberRole: MemberRole? = null
    /**
     * Nullable, unlike the IDs, so requests built with an image string leave it null rather than
     * 0.
     */
    @SerializedName("MemberImageIndex")
    var MemberImageIndex: Int? = null
    @SerializedName("MemberImage")
    var MemberImage: String? = null
    @SerializedName("MemberPhone")
    var MemberPhone: String? = null

    constructor()

    /**
     * Takes a phone and an image string. Passing null as the last argument resolves here, because
     * the index overload takes a non-null Int.
     */
    constructor(
        userHash: String?,
        groupID: Long,
        memberID: Long,
        memberName: String?,
        memberPhone: String?,
        memberRole: MemberRole?,
        memberImage: String?
    ) {
        this.UserHash = userHash
        this.groupId = groupID
        this.memberId = memberID
        this.MemberName = memberName
        this.MemberPhone = memberPhone
        this.MemberRole = memberRole
        this.MemberImage = memberImage
    }

    /**
     * Takes a phone and an image index; an Int literal such as 3 as the last argument picks this
     * overload.
     */
    constructor(
        userHash: String?,
        groupID: Long,
        memberID: Long,
        memberName: String?,
        memberPhone: String?,
        memberRole: MemberRole?,
        memberImageIndex: Int
    ) {
        this.UserHash = userHash
        this.groupId = groupID
        this.memberId = memberID
        this.MemberName = memberName
        this.MemberPhone = memberPhone
        this.MemberRole = memberRole
        this.MemberImageIndex = memberImageIndex
    }

    /**
     * No phone, so MemberPhone and MemberImage both stay null.
     */
    constructor(
        userHash: String?,
        groupID: Long,
        memberID: Long,
        memberName: String?,
        memberRole: MemberRole?,
        memberImageIndex: Int
    ) {
        this.UserHash = userHash
        this.groupId = groupID
        this.memberId = memberID
        this.MemberName = memberName
        this.MemberRole = memberRole
        this.MemberImageIndex = memberImageIndex
    }

    /**
     * No phone, image string; MemberPhone and MemberImageIndex stay null.
     */
    constructor(
        userHash: String?,
        groupID: Long,
        memberID: Long,
        memberName: String?,
        memberRole: MemberRole?,
        memberImage: String?
    ) {
        this.UserHash = userHash
        this.groupId = groupID
        this.memberId = memberID
        this.MemberName = memberName
        this.MemberRole = memberRole
        this.MemberImage = memberImage
    }
}
