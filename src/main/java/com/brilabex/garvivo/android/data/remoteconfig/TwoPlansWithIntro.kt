/*
 * Holds a configuration payload that Gson fills from JSON, with each @SerializedName key naming
 * the field it reads. The top level carries flags and texts, required pro and base Plan entries
 * and an optional WelcomePlan, each listing Product items.
 */
package com.brilabex.garvivo.android.data.remoteconfig

import com.google.gson.annotations.SerializedName

data class TwoPlansWithIntro (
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
    val welcome: WelcomePlan?
) {
    data class Plan(
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("preselected")
        val preselected: String,
        @SerializedName("products")
        val products: List<Product>
    )

    /**
     * The JSON key sku fills productId and the key type fills title, so these properties can be
     * renamed as long as the annotations stay.
     */
    data class Product(
        @SerializedName("sku")
        val productId: String,
        @SerializedName("type")
        val title: String
    )

    /**
     * Unlike Plan, this adds a nullable trialProduct, which stays null when its key is absent.
     */
    data class WelcomePlan(
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("preselected")
        val preselected: String,
        @SerializedName("trialProduct")
        val trialProduct: Product?,
        @SerializedName("products")
        val products: List<Product>
    )
}
