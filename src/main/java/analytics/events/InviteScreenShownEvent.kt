package analytics.events

/**
 * A singleton with no properties, sent only to AppsFlyer and Amplitude.
 */
object InviteScreenShownEvent : AnalyticsEvent(
    eventName = "invite_screen_shown",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
