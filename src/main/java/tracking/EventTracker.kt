package tracking

import analytics.events.AnalyticsTracker
import events.AppEvent

/** Sends the event, by its name, to every tracker registered in analytics.events.Analytics (EventTracker.track). */
fun AnalyticsTracker.Companion.track(event: AppEvent) {
    for (tracker in analytics.events.Analytics.trackers.map.values) tracker.logEvent(event.eventName)
}
