/*
 * Builds the second sign-in screen event, which has no "answer" parameter.
 */
package app.analytics.events

/**
 * Only ob_type, signin and terms are sent, each as a non-null string.
 */
class SigninScreenTwoEvent(
    obType: String,
    signin: String,
    terms: String,
) : AnalyticsEvent(
    name = "signin_screen_2",
    params = mapOf(
        "ob_type" to obType,
        "signin" to signin,
        "terms" to terms,
    ),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
