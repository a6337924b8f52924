/*
 * Defines the invite_member_clicked event, without properties, for APPS_FLYER and AMPLITUDE, with
 * one shared instance.
 */
package app.analytics.events

class InviteMemberClickedEvent : AnalyticsEvent(
    "invite_member_clicked",
    null,
    setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = InviteMemberClickedEvent()
    }
}
