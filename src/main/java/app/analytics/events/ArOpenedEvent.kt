/*
 * Property-less singleton event ar_opened for the APPS_FLYER and AMPLITUDE providers.
 */
package app.analytics.events

object ArOpenedEvent : AnalyticsEvent(
    name = "ar_opened",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
