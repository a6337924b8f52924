/*
 * Same as OnboardingBoardingPassEvent except that the event name is
 * "onboarding_boarding_pass_free", with ob_type and the same two providers.
 */
package analytics.events

class OnboardingBoardingPassFreeEvent(
    obType: String,
) : AnalyticsEvent(
    eventName = "onboarding_boarding_pass_free",
    properties = mapOf("ob_type" to obType),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
