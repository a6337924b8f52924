/*
 * Singleton "member_card_opened" event without properties, routed to APPS_FLYER and AMPLITUDE.
 */
package analytics.events

object MemberCardOpenedEvent : AnalyticsEvent(
    eventName = "member_card_opened",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
