/*
 * Defines invite_screen_message, carrying the sms argument as given, for AppsFlyer and Amplitude.
 */
package analytics.events

class InviteScreenMessageEvent(
    sms: String
) : AnalyticsEvent(
    eventName = "invite_screen_message",
    properties = mapOf(
        "sms" to sms
    ),
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
