/*
 * Request body serialized as UserHash and Message, carrying no group ID; the empty constructor
 * leaves both strings null.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class FeedbackRequest : RequestBase {
    @SerializedName("UserHash")
    var UserHash: String? = null
    @SerializedName("Message")
    var Message: String? = null

    constructor()

    constructor(userHash: String?, message: String?) {
        this.UserHash = userHash
        this.Message = message
    }
}
