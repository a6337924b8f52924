package analytics.events

class SigninScreenEvent2(
    obType: String,
    answer: String,
    signin: String,
    terms: String
) : AnalyticsEvent(
    name = "signin_screen_1",
    eventParams = mapOf(
        "answer" to answer,
        "ob_type" to obType,
        "signin" to signin,
        "terms" to terms
    ),
    usedProviders = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
