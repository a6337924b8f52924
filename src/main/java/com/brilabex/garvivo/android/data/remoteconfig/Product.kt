/*
 * Remote-config product holder that carries a single SKU string.
 */
package com.brilabex.garvivo.android.data.remoteconfig

data class Product(
    val sku: String,
)
