/*
 * Defines invite_member_clicked, with no properties, for AppsFlyer and Amplitude.
 */
package analytics.events

object InviteMemberClickedEvent : AnalyticsEvent(
    eventName = "invite_member_clicked",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
