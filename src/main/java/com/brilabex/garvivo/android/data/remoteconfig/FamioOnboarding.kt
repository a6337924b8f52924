package com.brilabex.garvivo.android.data.remoteconfig

/**
 * Covers the config of Famio onboarding
 */
data class FamioOnboarding(
    val enable: Boolean
)
