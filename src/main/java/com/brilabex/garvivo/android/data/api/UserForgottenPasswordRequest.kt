/*
 * Holds the single email address that Gson writes under the Email key for the forgotten-password
 * call.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserForgottenPasswordRequest : RequestBase {
    @SerializedName("Email")
    var email: String? = null

    constructor()

    constructor(email: String?) {
        this.email = email
    }
}
