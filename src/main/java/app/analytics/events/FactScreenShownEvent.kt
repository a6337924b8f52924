/*
 * Singleton event fact_screen_shown with an empty property map, destined for AppsFlyer and
 * Amplitude.
 */
package app.analytics.events

object FactScreenShownEvent :
    AnalyticsEvent("fact_screen_shown", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
