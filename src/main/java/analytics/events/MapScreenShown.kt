/*
 * Singleton "map_screen_shown" event with no properties, aimed at APPS_FLYER and AMPLITUDE.
 */
package analytics.events

object MapScreenShown : AnalyticsEvent(
    eventName = "map_screen_shown",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
