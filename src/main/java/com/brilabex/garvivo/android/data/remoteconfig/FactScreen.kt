package com.brilabex.garvivo.android.data.remoteconfig

/**
 * Fact screen of the in-app upsell onboarding flow.
 */
object FactScreen : InAppUpsellOnboardingConfig.Screen("fact_screen") {
    /**
     * FactScreen is a singleton, so the type check alone decides equality. Any FactScreen
     * reference is this same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FactScreen) {
            return false
        }
        return true
    }

    // All instances are equal, so the hash is fixed.
    override fun hashCode(): Int {
        return 1426181690
    }

    override fun toString(): String {
        return "Fact"
    }
}
