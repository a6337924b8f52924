/*
 * Singleton "chat_message_sent" event without properties, routed to APPS_FLYER and AMPLITUDE.
 */
package analytics.events

object ChatMessageSentEvent : AnalyticsEvent(
    eventName = "chat_message_sent",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
