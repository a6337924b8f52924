package com.brilabex.garvivo.android.data.remoteconfig

/**
 * Covers Famio Phone Number paywall config
 */
data class FamioPhoneNumberPaywall(
    val enable: Boolean,
    val vertical: Boolean,
    val extension: Boolean,
    val products: List<Product>
) {
    /**
     * Covers phone numbers paywall product config
     */
    data class Product(
        val sku: String,
        val type: String,
        val badge: String?
    )
}
