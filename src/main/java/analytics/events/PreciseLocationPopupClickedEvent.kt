/*
 * Defines precise_location_popup_clicked, a single instance with no properties, for AppsFlyer and
 * Amplitude.
 */
package analytics.events

object PreciseLocationPopupClickedEvent : AnalyticsEvent(
    eventName = "precise_location_popup_clicked",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
