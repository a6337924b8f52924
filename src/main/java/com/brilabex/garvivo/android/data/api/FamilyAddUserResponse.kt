package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

/**
 * anonymousInvites stays 0 when the key is absent.
 */
class FamilyAddUserResponse : FamilyMembersResponseBase() {

    @SerializedName("AnonymousInvites")
    var anonymousInvites: Int = 0
}
