/*
 * Gson request body that carries a user hash and a nullable Visible flag under keys of the same
 * names.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserVisibleRequest(UserHash: String? = null, Visible: Boolean? = null) : RequestBase() {
    @SerializedName("UserHash")
    var UserHash: String? = UserHash

    @SerializedName("Visible")
    var Visible: Boolean? = Visible
}
