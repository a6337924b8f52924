package app.tracking

/**
 * Tracks an event by its type through the app's analytics.
 */
object Analytics {
    @JvmStatic
    fun track(type: EventType) = analytics.events.Analytics.track(type.event)
}
