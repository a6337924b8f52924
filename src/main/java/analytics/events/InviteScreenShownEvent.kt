package analytics.events

/**
 * One instance with no properties, sent only to AppsFlyer and Amplitude.
 */
class InviteScreenShownEvent private constructor() : AnalyticsEvent(
    eventName = "invite_screen_shown",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
) {
    companion object {
        val instance = InviteScreenShownEvent()
    }
}
