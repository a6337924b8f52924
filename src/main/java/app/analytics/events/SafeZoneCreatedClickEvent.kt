/*
 * Property-less singleton event safe_zone_created_click for the APPS_FLYER and AMPLITUDE
 * providers.
 */
package app.analytics.events

object SafeZoneCreatedClickEvent : AnalyticsEvent(
    name = "safe_zone_created_click",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
