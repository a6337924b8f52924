package com.brilabex.garvivo.android.data.remoteconfig

/**
 * Describes config for one paywall screen (onboarding, in app)
 */
data class FamioPaywallItem(
    val topImageBig: String?,
    val topImageSmall: String?,
    val enable: Boolean,
    val products: List<Product>
)
