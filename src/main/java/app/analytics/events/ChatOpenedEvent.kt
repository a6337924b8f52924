/*
 * Singleton event chat_opened with an empty property map, destined for AppsFlyer and Amplitude.
 */
package app.analytics.events

object ChatOpenedEvent :
    AnalyticsEvent("chat_opened", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
