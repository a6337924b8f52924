package app.analytics.events

/**
 * Event onboarding_boarding_pass_free that carries ob_type and goes to AppsFlyer and Amplitude.
 */
class OnboardingBoardingPassFreeEvent(obType: String) :
    AnalyticsEvent("onboarding_boarding_pass_free", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
