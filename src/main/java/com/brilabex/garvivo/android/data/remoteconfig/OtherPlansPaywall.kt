/*
 * Holds Gson-mapped settings for a paywall that lists other plans: on/off flags, optional button
 * and title text, required pro and base plans and an optional welcome plan. Each plan nests a
 * subtitle, a preselected string and a list of products.
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class OtherPlansPaywall(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("trialToggleEnabled")
    val trialToggleEnabled: Boolean?,
    @SerializedName("showAuthorizedText")
    val showAuthorizedText: Boolean,
    @SerializedName("btnText")
    val btnText: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("pro")
    val pro: Plan,
    @SerializedName("base")
    val base: Plan,
    @SerializedName("welcome")
    val welcome: Plan?,
) {

    /**
     * The JSON key "sku" is read into productId, and the key "type" is read into title.
     */
    data class Product(
        @SerializedName("sku")
        val productId: String,
        @SerializedName("type")
        val title: String
    )

    data class Plan(
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("preselected")
        val preselected: String,
        @SerializedName("products")
        val products: List<Product>
    )
}
