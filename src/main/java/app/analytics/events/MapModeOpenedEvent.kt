/*
 * Property-less singleton event map_mode_opened for the APPS_FLYER and AMPLITUDE providers.
 */
package app.analytics.events

object MapModeOpenedEvent : AnalyticsEvent(
    name = "map_mode_opened",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
