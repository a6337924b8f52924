package analytics.events

/**
 * A singleton with no properties, sent only to AppsFlyer and Amplitude.
 */
object WelcomeToPremiumClickedEvent : AnalyticsEvent(
    name = "welcome_to_premium_clicked",
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
