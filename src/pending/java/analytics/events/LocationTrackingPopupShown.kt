package analytics.events

/**
 * Declares no properties, so the name alone identifies this event.
 */
object LocationTrackingPopupShown : AnalyticsEvent(
    name = "location_tracking_popup_shown",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
