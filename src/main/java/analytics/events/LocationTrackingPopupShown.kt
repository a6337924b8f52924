/*
 * Singleton "location_tracking_popup_shown" event with no properties, aimed at APPS_FLYER and
 * AMPLITUDE.
 */
package analytics.events

object LocationTrackingPopupShown : AnalyticsEvent(
    eventName = "location_tracking_popup_shown",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
