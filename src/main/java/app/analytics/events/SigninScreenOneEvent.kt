/*
 * Builds the first sign-in screen event from the onboarding type, answer, sign-in and terms
 * values.
 */
package app.analytics.events

/**
 * All four constructor arguments go into params under snake_case keys.
 */
class SigninScreenOneEvent(
    obType: String,
    answer: String,
    signin: String,
    terms: String,
) : AnalyticsEvent(
    name = "signin_screen_1",
    params = mapOf(
        "answer" to answer,
        "ob_type" to obType,
        "signin" to signin,
        "terms" to terms,
    ),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
