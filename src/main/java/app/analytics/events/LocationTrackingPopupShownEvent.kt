/*
 * Property-less singleton event location_tracking_popup_shown for the APPS_FLYER and AMPLITUDE
 * providers.
 */
package app.analytics.events

object LocationTrackingPopupShownEvent : AnalyticsEvent(
    name = "location_tracking_popup_shown",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
