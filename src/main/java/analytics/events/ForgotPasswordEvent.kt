package analytics.events

/** The password step asked for a reset mail. */
object ForgotPasswordEvent : AnalyticsEvent(
    eventName = "forgot_password",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
