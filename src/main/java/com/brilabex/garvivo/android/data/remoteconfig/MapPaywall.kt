package com.brilabex.garvivo.android.data.remoteconfig

/**
 * Covers Map paywall config
 */
data class MapPaywall(
    val onboarding: MapPaywallItem,
    val inapp: MapPaywallItem
)
