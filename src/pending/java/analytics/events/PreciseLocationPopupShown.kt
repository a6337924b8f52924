package analytics.events

/**
 * Separate from LocationTrackingPopupShown by name only; neither declares any properties.
 */
object PreciseLocationPopupShown : AnalyticsEvent(
    name = "precise_location_popup_shown",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
