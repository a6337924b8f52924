package analytics.events

/**
 * The answer argument is sent as given, only to AppsFlyer and Amplitude.
 */
class LocationTrackingPopupPressedEvent(answer: String) : AnalyticsEvent(
    name = "location_tracking_popup_pressed",
    extras = mapOf(
        "answer" to answer
    ),
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
