package analytics.events

/**
 * The answer argument is sent as given, only to AppsFlyer and Amplitude.
 */
class LocationTrackingPopupPressedEvent(answer: String) : AnalyticsEvent(
    eventName = "location_tracking_popup_pressed",
    properties = mapOf(
        "answer" to answer
    ),
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
