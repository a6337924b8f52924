package analytics.events

/**
 * Event sent when the main map screen is shown for the first time.
 */
object MainMapFirstTimeShown : AnalyticsEvent(
    eventName = "main_map_firsttime_shown",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
