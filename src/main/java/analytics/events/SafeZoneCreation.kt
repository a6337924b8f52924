/*
 * Built per use, so each "safe_zone_creation" event records the caller's answer string as its
 * property.
 */
package analytics.events

class SafeZoneCreation(answer: String) : AnalyticsEvent(
    eventName = "safe_zone_creation",
    properties = mapOf("answer" to answer),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
