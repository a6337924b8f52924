/*
 * Holds the product list that Gson reads from the JSON key "products".
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class PaywallRemoteConfig(
    @SerializedName("products") val products: List<Product>
) {
    companion object
}
