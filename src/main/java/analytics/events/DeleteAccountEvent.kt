package analytics.events

/** The delete-account screen was opened (Settings' button, the screen's view model). */
data object DeleteAccountEvent : AnalyticsEvent(eventName = "delete_account")
