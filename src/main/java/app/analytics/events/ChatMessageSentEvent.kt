/*
 * Singleton event chat_message_sent with an empty property map, destined for AppsFlyer and
 * Amplitude.
 */
package app.analytics.events

object ChatMessageSentEvent :
    AnalyticsEvent("chat_message_sent", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
