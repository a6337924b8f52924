/*
 * Singleton "fact_screen_shown" event without properties, routed to APPS_FLYER and AMPLITUDE.
 */
package analytics.events

object FactScreenShownEvent : AnalyticsEvent(
    eventName = "fact_screen_shown",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
