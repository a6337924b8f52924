package analytics.events

/**
 * Separate from LocationTrackingPopupShown by name only; neither declares any properties.
 */
object PreciseLocationPopupShown : AnalyticsEvent(
    eventName = "precise_location_popup_shown",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    /** The event itself, as ResourceHolder logs it. */
    val event: AnalyticsEvent get() = this
}
