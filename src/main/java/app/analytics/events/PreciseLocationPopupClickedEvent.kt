/*
 * Property-less singleton event precise_location_popup_clicked for the APPS_FLYER and AMPLITUDE
 * providers.
 */
package app.analytics.events

object PreciseLocationPopupClickedEvent : AnalyticsEvent(
    name = "precise_location_popup_clicked",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
