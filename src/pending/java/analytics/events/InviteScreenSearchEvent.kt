package analytics.events

/**
 * Sent only to AppsFlyer and Amplitude, with no extra properties.
 */
class InviteScreenSearchEvent : AnalyticsEvent(
    name = "invite_screen_search",
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
