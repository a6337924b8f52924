package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

/**
 * Adds GroupID to the login response. It stays 0 when absent.
 */
class FamilyCreateResponse : UserLoginResponse() {

    @SerializedName("GroupID")
    var groupId: Long = 0

    /** groupId under the name some callers use. */
    val GroupID: Long get() = groupId
}
