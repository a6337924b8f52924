/*
 * Holds the remotely configured paywall, mapped from JSON by Gson: flags for enabling it, locking
 * invites and showing a banner, the preselected value, the offered products, and an offer naming
 * product strings.
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class InAppPaywallConfig(
    @SerializedName("enabled") val enabled: Boolean,
    /**
     * Whether to lock the ability to send invites.
     */
    @SerializedName("lockInvite") val lockInvite: Boolean,
    /**
     * Whether to show the paywall banner.
     */
    @SerializedName("showBanner") val showBanner: Boolean,
    @SerializedName("preselected") val preselected: String,
    @SerializedName("products") val products: List<Product>,
    @SerializedName("offer") val offer: Offer,
) {
    data class Offer(
        @SerializedName("products") val products: List<String>,
    )

    /**
     * The title field is filled from the JSON key "type", not "title".
     */
    data class Product(
        @SerializedName("sku") val productId: String,
        @SerializedName("type") val title: String,
    )
}
