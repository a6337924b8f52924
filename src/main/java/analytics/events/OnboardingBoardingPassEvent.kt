/*
 * Builds an "onboarding_boarding_pass" event that carries obType under "ob_type", sent to
 * APPS_FLYER and AMPLITUDE.
 */
package analytics.events

class OnboardingBoardingPassEvent(
    obType: String,
) : AnalyticsEvent(
    eventName = "onboarding_boarding_pass",
    properties = mapOf("ob_type" to obType),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
