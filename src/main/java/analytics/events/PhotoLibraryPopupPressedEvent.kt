/*
 * Defines photo_library_popup_pressed, sending the answer argument unchanged, for AppsFlyer and
 * Amplitude.
 */
package analytics.events

class PhotoLibraryPopupPressedEvent(answer: String) : AnalyticsEvent(
    eventName = "photo_library_popup_pressed",
    properties = mapOf(
        "answer" to answer
    ),
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
