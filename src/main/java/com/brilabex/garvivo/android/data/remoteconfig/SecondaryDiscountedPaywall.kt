/*
 * Holds the Gson-mapped discount amount, enabled flag and product id for a secondary discounted
 * paywall.
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

/**
 * Model for Discounted Paywall
 */
data class SecondaryDiscountedPaywall(
    @SerializedName("discount")
    val discount: Int,

    @SerializedName("enabled")
    val enabled: Boolean,

    @SerializedName("productId")
    val productId: String
) {
    companion object
}
