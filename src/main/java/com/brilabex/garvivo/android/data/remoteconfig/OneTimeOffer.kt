/*
 * Gson maps the JSON keys "enabled" and "product" onto this one-time offer's fields.
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class OneTimeOffer(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("product")
    val product: String,
)
