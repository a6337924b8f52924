/*
 * Property-less singleton event location_history_opened for the APPS_FLYER and AMPLITUDE
 * providers.
 */
package app.analytics.events

object LocationHistoryOpenedEvent : AnalyticsEvent(
    name = "location_history_opened",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
