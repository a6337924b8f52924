package analytics.events

/** The user confirmed deleting the account (AccountDeletedEvent follows once it is done). */
data object AccountDeleteRequestedEvent : AnalyticsEvent(
    eventName = "account_delete_requested",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
