package analytics.events

/**
 * As a data object it gets a readable toString. Sent only to AppsFlyer and Amplitude.
 */
data object AccountDeletedEvent : AnalyticsEvent(
    name = "account_deleted",
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
