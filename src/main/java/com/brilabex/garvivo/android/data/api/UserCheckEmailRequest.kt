/*
 * Gson request body holding a single email address under the Email key.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserCheckEmailRequest() : RequestBase() {

    @SerializedName("Email")
    var email: String? = null

    constructor(email: String?) : this() {
        this.email = email
    }
}
