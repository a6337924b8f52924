/*
 * Gson request body sending a user hash and a push identifier as UserHash and PushID; the
 * no-argument constructor leaves both null.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class PushRegisterRequest() : RequestBase() {

    @SerializedName("UserHash")
    var userHash: String? = null

    @SerializedName("PushID")
    var pushId: String? = null

    constructor(userHash: String?, pushId: String?) : this() {
        this.userHash = userHash
        this.pushId = pushId
    }
}
