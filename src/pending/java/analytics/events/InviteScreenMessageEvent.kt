package analytics.events

/**
 * The sms argument is sent as given, only to AppsFlyer and Amplitude.
 */
class InviteScreenMessageEvent(
    sms: String
) : AnalyticsEvent(
    name = "invite_screen_message",
    extras = mapOf(
        "sms" to sms
    ),
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
