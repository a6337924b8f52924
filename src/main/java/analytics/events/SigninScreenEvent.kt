/*
 * Defines signin_screen_2, with ob_type, signin and terms taken unchanged from the three
 * arguments, for AppsFlyer and Amplitude.
 */
package analytics.events

class SigninScreenEvent(
    obType: String,
    signin: String,
    terms: String
) : AnalyticsEvent(
    eventName = "signin_screen_2",
    properties = mapOf(
        "ob_type" to obType,
        "signin" to signin,
        "terms" to terms
    ),
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
