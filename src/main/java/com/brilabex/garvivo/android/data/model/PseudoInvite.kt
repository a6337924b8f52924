/*
 * Invitation details that Gson fills from JSON keys matching each field name. Every field is
 * nullable and defaults to null, so absent keys leave nulls.
 */
package com.brilabex.garvivo.android.data.model

import com.google.gson.annotations.SerializedName

data class PseudoInvite(
        @SerializedName("GroupName")
        @JvmField
        var GroupName: String? = null,
        @SerializedName("InvitedByUserImageUrl")
        @JvmField
        var InvitedByUserImageUrl: String? = null,
        @SerializedName("InvitedByUserName")
        @JvmField
        var InvitedByUserName: String? = null,
        @SerializedName("GroupCode")
        @JvmField
        var GroupCode: String? = null,
        @SerializedName("GroupID")
        @JvmField
        var GroupID: Long? = null,
)
