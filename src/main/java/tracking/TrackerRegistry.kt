package tracking

import analytics.events.Analytics
import analytics.events.AnalyticsProvider
import analytics.events.AnalyticsTracker

/** An analytics service's tracker under the name the login code uses. */
typealias EventTracker = AnalyticsTracker

/** The registered analytics trackers by provider. */
object TrackerRegistry {
    @JvmField val instance: TrackerRegistry = this

    val trackers: Map<AnalyticsProvider, AnalyticsTracker>
        get() = Analytics.trackers.map
}

/** Events tracked by name (the constant's name). */
enum class TrackedEvent { LOGIN_SUCCESS }
