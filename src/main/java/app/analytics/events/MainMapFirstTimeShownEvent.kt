/*
 * Property-less singleton event main_map_firsttime_shown for the APPS_FLYER and AMPLITUDE
 * providers.
 */
package app.analytics.events

object MainMapFirstTimeShownEvent : AnalyticsEvent(
    name = "main_map_firsttime_shown",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
