/*
 * Carries the user hash and numeric user ID that Gson writes under the UserHash and UserID keys
 * for the delete call.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class UserDeleteRequest : RequestBase {
    @SerializedName("UserHash")
    var userHash: String? = null

    @SerializedName("UserID")
    var userId: Long = 0

    constructor()

    constructor(userHash: String?, userId: Long) {
        this.userHash = userHash
        this.userId = userId
    }
}
