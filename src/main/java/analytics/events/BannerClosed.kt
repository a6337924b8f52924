/*
 * Singleton "bf_banner_closed" event with no properties, sent to APPS_FLYER and AMPLITUDE.
 */
package analytics.events

data object BannerClosed : AnalyticsEvent(
    eventName = "bf_banner_closed",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
