package analytics.events

/**
 * The analytics services an event can be sent to; each has one tracker in Analytics.trackers.
 */
enum class AnalyticsProvider { FIREBASE, AMPLITUDE, APPS_FLYER }
