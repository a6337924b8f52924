/*
 * Defines permission_screen_activity_click, sending the activity argument unchanged as activity,
 * for AppsFlyer and Amplitude.
 */
package analytics.events

class PermissionScreenActivityClickEvent(activity: String) : AnalyticsEvent(
    eventName = "permission_screen_activity_click",
    properties = mapOf(
        "activity" to activity
    ),
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
