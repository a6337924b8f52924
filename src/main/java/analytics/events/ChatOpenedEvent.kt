/*
 * Singleton "chat_opened" event without properties, routed to APPS_FLYER and AMPLITUDE.
 */
package analytics.events

object ChatOpenedEvent : AnalyticsEvent(
    eventName = "chat_opened",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
