package tj

/** The older analytics calls by event name; they reach the trackers registered in analytics.events.Analytics. */
object Analytics {
    @JvmStatic
    fun logEvent(name: String) {
        for (tracker in analytics.events.Analytics.trackers.map.values) tracker.logEvent(name)
    }

    /** A page view is sent as an event named after the page. */
    @JvmStatic
    fun logPage(page: AnalyticsPage) = logEvent(page.eventName)
}
