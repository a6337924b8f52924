/*
 * Property-less singleton event add_new_zone_clicked for the APPS_FLYER and AMPLITUDE providers.
 */
package app.analytics.events

object AddNewZoneClickedEvent : AnalyticsEvent(
    name = "add_new_zone_clicked",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
