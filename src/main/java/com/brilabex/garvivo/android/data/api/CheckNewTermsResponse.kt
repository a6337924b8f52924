/*
 * Reply giving the user's agreement flag, an email hint and a terms URL; isAgreed stays false when
 * Agreed is absent.
 */
package com.brilabex.garvivo.android.data.api

import com.google.gson.annotations.SerializedName

class CheckNewTermsResponse : ResponseBase() {

    @SerializedName("Agreed")
    var isAgreed = false

    @SerializedName("EmailHint")
    var emailHint: String? = null

    @SerializedName("TermsUrl")
    var termsUrl: String? = null
}
