package wj

import hm.OnboardingPaywallType
import tj.Analytics

/** Which onboarding screen is showing and which paywall the onboarding leads to; the screens set both as they show. */
object OnboardingFlowRepository {
    var paywall: OnboardingPaywallType? = null
        private set
    private var current: OnboardingPaywallType? = null

    fun setPaywall(type: OnboardingPaywallType) {
        paywall = type
    }

    fun getCurrent() = current

    fun setCurrent(type: OnboardingPaywallType) {
        current = type
    }

    fun setCurrentStep(type: OnboardingPaywallType) = setCurrent(type)

    /** The screen becomes the current one and its showing is sent as "<value>_shown". */
    fun logEventShown(type: OnboardingPaywallType) {
        current = type
        Analytics.logEvent(type.value + "_shown")
    }
}
