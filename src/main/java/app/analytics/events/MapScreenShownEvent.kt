/*
 * Property-less singleton event map_screen_shown for the APPS_FLYER and AMPLITUDE providers.
 */
package app.analytics.events

object MapScreenShownEvent : AnalyticsEvent(
    name = "map_screen_shown",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
