package app.analytics

/**
 * Names of the analytics features that the config can switch on.
 */
object AnalyticsFlags {
    /** Failed trigger registrations are queued and retried later. */
    const val TRIGGER_RETRY = "trigger_retry"
}
