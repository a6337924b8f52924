package com.brilabex.garvivo.android.data.remoteconfig

/**
 * Describes config for one paywall screen (onboarding, in app)
 */
data class MapPaywallItem(
    val enable: Boolean,
    val products: List<Product>,
    val topImageBig: String,
    val topImageSmall: String
)
