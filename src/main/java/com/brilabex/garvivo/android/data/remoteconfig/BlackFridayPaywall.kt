/*
 * Holds a Black Friday paywall's enabled switch and product ID, read from JSON keys "enabled" and
 * "productId".
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

public data class BlackFridayPaywall(
    @SerializedName(value = "enabled") public val enabled: Boolean,
    @SerializedName(value = "productId") public val productId: String,
) {
    public companion object
}
