/*
 * Defines the account_deleted event, with no properties, for AppsFlyer and Amplitude.
 */
package analytics.events

data object AccountDeletedEvent : AnalyticsEvent(
    eventName = "account_deleted",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
