/*
 * Singleton "location_history_opened" event with no properties, aimed at APPS_FLYER and AMPLITUDE.
 */
package analytics.events

object LocationHistoryOpened : AnalyticsEvent(
    eventName = "location_history_opened",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
