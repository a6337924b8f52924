package analytics.events

/** Sent when the onboarding's first page is shown, with the user's onboarding flow. */
class OnboardingStartedEvent(obType: String) :
    AnalyticsEvent("onboarding_started", mapOf("ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
