/*
 * Analytics event named signin_screen_1 for AppsFlyer and Amplitude, carrying onboarding type,
 * answer, sign-in and terms values as properties.
 */
package analytics.events

class SigninScreenEvent2(
    obType: String,
    answer: String,
    signin: String,
    terms: String
) : AnalyticsEvent(
    eventName = "signin_screen_1",
    properties = mapOf(
        "answer" to answer,
        "ob_type" to obType,
        "signin" to signin,
        "terms" to terms
    ),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
