package analytics

import analytics.events.Analytics
import analytics.events.AnalyticsEvent

/** Sends one event to the trackers its providers name. */
fun sendAnalytics(event: AnalyticsEvent) = Analytics.track(event)
