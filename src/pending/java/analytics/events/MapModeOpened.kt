package analytics.events

/**
 * Name is separate from "map_screen_shown"; neither event takes properties.
 */
object MapModeOpened : AnalyticsEvent(
    name = "map_mode_opened",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
