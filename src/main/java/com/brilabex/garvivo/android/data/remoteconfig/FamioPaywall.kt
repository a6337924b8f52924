package com.brilabex.garvivo.android.data.remoteconfig

/**
 * Covers Famio paywall config
 */
data class FamioPaywall(
    val onboarding: FamioPaywallItem,
    val inapp: FamioPaywallItem
)
