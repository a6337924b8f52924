package analytics.events

/**
 * Distinct from MainMapFirstTimeShown, which uses its own name.
 */
object MapScreenShown : AnalyticsEvent(
    name = "map_screen_shown",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
