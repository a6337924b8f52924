package analytics.events

/**
 * Carries no properties and goes to the same AppsFlyer and Amplitude pair.
 */
object ArOpened : AnalyticsEvent(
    name = "ar_opened",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
