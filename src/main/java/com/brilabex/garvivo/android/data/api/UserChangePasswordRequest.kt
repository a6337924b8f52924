/*
 * Gson request body carrying the user hash along with the old and new password strings under
 * OldPassword and NewPassword.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserChangePasswordRequest() : RequestBase() {

    @SerializedName("UserHash")
    var userHash: String? = null

    @SerializedName("OldPassword")
    var oldPassword: String? = null

    @SerializedName("NewPassword")
    var newPassword: String? = null

    /**
     * Assigns all three values without checking them, so any of them may be null.
     */
    constructor(userHash: String?, oldPassword: String?, newPassword: String?) : this() {
        this.userHash = userHash
        this.oldPassword = oldPassword
        this.newPassword = newPassword
    }
}
