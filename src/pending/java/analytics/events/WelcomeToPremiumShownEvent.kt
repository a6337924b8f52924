package analytics.events

/**
 * A singleton with no properties, sent only to AppsFlyer and Amplitude.
 */
object WelcomeToPremiumShownEvent : AnalyticsEvent(
    name = "welcome_to_premium_shown",
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
