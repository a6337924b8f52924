package app.analytics.events

/**
 * Event onboarding_boarding_pass that carries ob_type and goes to AppsFlyer and Amplitude.
 */
class OnboardingBoardingPassEvent(obType: String) :
    AnalyticsEvent("onboarding_boarding_pass", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
