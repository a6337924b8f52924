package tracking

import events.AppEvent

/** A tracker that takes events by name. */
interface EventTracker {
    fun track(event: String)

    companion object {
        /** Sends the event, by its name, to every tracker registered in analytics.events.Analytics. */
        @JvmStatic
        fun track(event: AppEvent) {
            for (tracker in analytics.events.Analytics.trackers.map.values) tracker.logEvent(event.eventName)
        }
    }
}
