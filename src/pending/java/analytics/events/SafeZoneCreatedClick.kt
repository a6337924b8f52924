package analytics.events

/**
 * Distinct from SafeZoneCreation's "safe_zone_creation" name, and carries no properties.
 */
object SafeZoneCreatedClick : AnalyticsEvent(
    name = "safe_zone_created_click",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
