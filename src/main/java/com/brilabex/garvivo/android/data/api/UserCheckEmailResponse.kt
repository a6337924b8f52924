/*
 * Email lookup reply giving the name and image URL returned for the address, plus details of any
 * pending family invitation.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserCheckEmailResponse : ResponseBase() {

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("ImageUrl")
    var imageUrl: String? = null

    /**
     * Stays false, and pendingFamilyID stays 0, when the reply leaves out these keys.
     */
    @SerializedName("PendingFamilyInvitation")
    var isPendingFamilyInvitation = false

    @SerializedName("PendingFamilyID")
    var pendingFamilyID: Long = 0

    @SerializedName("PendingInvitationFromEmail")
    var pendingInvitationFromEmail: String? = null

    @SerializedName("PendingInvitationFrom")
    var pendingInvitationFrom: String? = null

    @SerializedName("PendingInvitationFromImageUrl")
    var pendingInvitationFromImageUrl: String? = null
}
