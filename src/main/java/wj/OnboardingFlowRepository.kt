package wj

import hm.OnboardingPaywallType
import tj.Analytics

/** Which onboarding screen is showing and which paywall the onboarding leads to; the screens set both as they show. */
object OnboardingFlowRepository {
    var paywall: OnboardingPaywallType? = null
        private set
    var current: OnboardingPaywallType? = null
        private set

    fun setPaywall(type: OnboardingPaywallType) {
        paywall = type
    }

    fun setCurrentStep(type: OnboardingPaywallType) {
        current = type
    }

    /** The screen becomes the current one and its showing is sent as "<value>_shown". */
    fun logEventShown(type: OnboardingPaywallType) {
        current = type
        Analytics.logEvent(type.value + "_shown")
    }
}
