package analytics

import analytics.events.AnalyticsEvent
import analytics.events.LocationTrackingPopupShown

/** Events the permission screens send by these names. */
object AnalyticsEvents {
    /** The system location permission request is shown. */
    val LocationRequested: AnalyticsEvent = LocationTrackingPopupShown
}
