package app.analytics.events

/**
 * Sends the events of this package to the trackers registered in analytics.events.Analytics, each
 * to the providers the event names.
 */
object Analytics {
    @JvmStatic
    fun track(event: AnalyticsEvent) {
        for (provider in event.destinations) {
            val tracker = analytics.events.Analytics.trackers.map[provider] ?: continue
            if (event.properties.isEmpty()) {
                tracker.logEvent(event.name)
            } else {
                tracker.logEventWithProperties(event.name, HashMap(event.properties))
            }
        }
    }
}
