package analytics.events

/**
 * One analytics service. Analytics hands each event to the tracker of every provider it names.
 */
interface AnalyticsTracker {
    val provider: AnalyticsProvider

    fun logEvent(event: String)

    fun logEventWithProperties(event: String, map: HashMap<String, String>)

    fun setUserId(userId: String)

    fun setUserProperty(key: String, value: String) = Unit

    /** Logs the event by name. */
    fun track(event: String) = logEvent(event)

    /** Calls that name no tracker (tracking.track sends an event to every registered one). */
    companion object
}
