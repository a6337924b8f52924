/*
 * Built per use, so each "safe_zone_shown" event carries the caller's non-null answer as its
 * property.
 */
package analytics.events

class SafeZoneShown(answer: String) : AnalyticsEvent(
    eventName = "safe_zone_shown",
    properties = mapOf("answer" to answer),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
