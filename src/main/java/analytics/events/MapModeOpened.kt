/*
 * Singleton "map_mode_opened" event with no properties, aimed at APPS_FLYER and AMPLITUDE.
 */
package analytics.events

object MapModeOpened : AnalyticsEvent(
    eventName = "map_mode_opened",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
