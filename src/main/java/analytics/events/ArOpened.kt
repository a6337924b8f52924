/*
 * Singleton "ar_opened" event with no properties, aimed at APPS_FLYER and AMPLITUDE.
 */
package analytics.events

object ArOpened : AnalyticsEvent(
    eventName = "ar_opened",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
