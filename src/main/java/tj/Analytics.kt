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

    /** An event name with one property, e.g. ("Onboarding Welcome Shown", "Source", "store"). */
    @JvmStatic
    fun logEvent(name: String, key: String, value: String) {
        for (tracker in analytics.events.Analytics.trackers.map.values) {
            tracker.logEventWithProperties(name, hashMapOf(key to value))
        }
    }

    @JvmStatic
    fun logEventWithProperty(name: String, key: String, value: String) = logEvent(name, key, value)

    @JvmStatic
    fun logQuizEvent(name: String) = logEvent(name)

    @JvmStatic
    fun trackEvent(name: String) = logEvent(name)

    @JvmStatic
    fun trackEvent(property: AnalyticsProperty) = track(property)

    @JvmStatic
    fun track(event: analytics.events.AnalyticsEvent) = analytics.events.Analytics.track(event)

    /** A property is kept on the user rather than sent as an event. */
    @JvmStatic
    fun track(property: AnalyticsProperty) = analytics.events.Analytics.setUserProperty(property.key, property.value)
}
