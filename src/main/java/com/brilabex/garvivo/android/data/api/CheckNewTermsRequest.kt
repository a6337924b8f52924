/*
 * Request body built with the user hash; the optional Agreed and Email values are set as
 * properties afterwards.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class CheckNewTermsRequest(
        @field:SerializedName(value = "UserHash")
        var userHash: String? = null) : RequestBase() {

    @SerializedName("Agreed")
    var agreed: Boolean? = null

    @SerializedName("Email")
    var email: String? = null

}
