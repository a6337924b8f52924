package analytics.events

/**
 * The activity argument is sent as given, only to AppsFlyer and Amplitude.
 */
class PermissionScreenActivityClickEvent(activity: String) : AnalyticsEvent(
    name = "permission_screen_activity_click",
    extras = mapOf(
        "activity" to activity
    ),
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
