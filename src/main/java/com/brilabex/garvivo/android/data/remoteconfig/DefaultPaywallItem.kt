package com.brilabex.garvivo.android.data.remoteconfig

/**
 * Config for one default paywall screen (onboarding, in app)
 */
data class DefaultPaywallItem(
    val products: List<Product>,
    val bgImage: String?
)
