// Stand-in for ExoPlayer's analytics collector internals (renamed): event times and events handed to listeners.
package analytics

/** The event a listener gets; [kind] says which callback it stands for. */
class ListenerEvent(@JvmField val kind: Int)

class AnalyticsDispatcher {
    /** Which media period is playing now. */
    class PeriodTracker {
        @JvmField
        var playingPeriod: Any? = null
    }

    /** When an event happened and for which period. */
    class EventTime(@JvmField val realtimeMs: Long, @JvmField val period: Any?)

    fun interface Listener {
        fun onEvent(eventTime: EventTime, eventFlag: Int, event: ListenerEvent)
    }

    @JvmField
    val periodTracker = PeriodTracker()

    @JvmField
    val listeners = ArrayList<Listener>()

    fun createEventTime(period: Any?): EventTime = EventTime(android.os.SystemClock.elapsedRealtime(), period)

    fun sendEvent(eventTime: EventTime, eventFlag: Int, event: ListenerEvent) {
        for (listener in ArrayList(listeners)) listener.onEvent(eventTime, eventFlag, event)
    }
}
