/*
 * Holds one person to invite, with each field mapped by Gson to a capitalized JSON key. The two
 * secondary constructors let a caller give either an image string or an image index, and they
 * leave the other one null.
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so the primary constructor can also be called with
 * no arguments.
 */
data class InviteMember(
    @SerializedName("Name")
    var name: String? = null,

    @SerializedName("Email")
    var email: String? = null,

    @SerializedName("Phone")
    var phone: String? = null,

    @SerializedName("Role")
    var role: MemberRole? = null,

    @SerializedName("Image")
    var image: String? = null,

    @SerializedName("ImageIndex")
    var imageIndex: Int? = null
) {
    constructor(
        name: String?,
        email: String?,
        phone: String?,
        role: MemberRole?,
        image: String?
    ) : this(name, email, phone, role, image, null)

    constructor(
        name: String?,
        email: String?,
        phone: String?,
        role: MemberRole?,
        imageIndex: Int
    ) : this(name, email, phone, role, null, imageIndex)
}
