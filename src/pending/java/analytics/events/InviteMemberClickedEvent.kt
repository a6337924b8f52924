package analytics.events

/**
 * A singleton with no properties, sent only to AppsFlyer and Amplitude.
 */
object InviteMemberClickedEvent : AnalyticsEvent(
    name = "invite_member_clicked",
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
