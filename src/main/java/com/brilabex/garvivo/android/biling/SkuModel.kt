/*
 * Holds one product's id, display price, numeric amount and currency.
 */
package com.brilabex.garvivo.android.biling

data class SkuModel(
        val productId: String,
        val price: String,
        val priceAmount: Double,
        val priceCurrencyCode: String)
