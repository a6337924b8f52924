/*
 * Defines add_new_zone_clicked, with no properties, for AppsFlyer and Amplitude.
 */
package analytics.events

object AddNewZoneClickedEvent : AnalyticsEvent(
    eventName = "add_new_zone_clicked",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
