package com.brilabex.garvivo.android.data.remoteconfig

/**
 * Default paywall config
 */
data class DefaultPaywall(
    val onboarding: DefaultPaywallItem,
    val inapp: DefaultPaywallItem
)
