/*
 * Singleton "safe_zone_created_click" event with no properties, aimed at APPS_FLYER and AMPLITUDE.
 */
package analytics.events

object SafeZoneCreatedClick : AnalyticsEvent(
    eventName = "safe_zone_created_click",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
