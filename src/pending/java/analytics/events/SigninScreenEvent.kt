package analytics.events

/**
 * The event name ends in "_2"; keep it exact. The three arguments are sent as given.
 */
class SigninScreenEvent(
    obType: String,
    signin: String,
    terms: String
) : AnalyticsEvent(
    name = "signin_screen_2",
    extras = mapOf(
        "ob_type" to obType,
        "signin" to signin,
        "terms" to terms
    ),
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
