/*
 * Property-less singleton event precise_location_popup_shown for the APPS_FLYER and AMPLITUDE
 * providers.
 */
package app.analytics.events

object PreciseLocationPopupShownEvent : AnalyticsEvent(
    name = "precise_location_popup_shown",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
