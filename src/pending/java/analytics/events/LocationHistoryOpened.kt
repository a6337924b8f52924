package analytics.events

/**
 * Has no properties; the name alone identifies it for both providers.
 */
object LocationHistoryOpened : AnalyticsEvent(
    name = "location_history_opened",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
