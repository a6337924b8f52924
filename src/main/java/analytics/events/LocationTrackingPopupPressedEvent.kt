package analytics.events

/**
 * The value argument is sent as the answer, as given, only to AppsFlyer and Amplitude.
 */
class LocationTrackingPopupPressedEvent(value: String) : AnalyticsEvent(
    eventName = "location_tracking_popup_pressed",
    properties = mapOf(
        "answer" to value
    ),
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
