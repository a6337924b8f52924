package com.brilabex.garvivo.android.data.remoteconfig

/**
 * Upsell screen of the in-app upsell onboarding flow.
 */
object UpsellScreen : InAppUpsellOnboardingConfig.Screen("upsell_screen") {
    /**
     * UpsellScreen is a singleton, so the type check alone decides equality. Any UpsellScreen
     * reference is this same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UpsellScreen) {
            return false
        }
        return true
    }

    // All instances are equal, so the hash is fixed.
    override fun hashCode(): Int {
        return 909792443
    }

    override fun toString(): String {
        return "Upsell"
    }
}
