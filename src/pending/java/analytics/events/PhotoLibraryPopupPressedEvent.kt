package analytics.events

/**
 * The answer argument is sent as given, only to AppsFlyer and Amplitude.
 */
class PhotoLibraryPopupPressedEvent(answer: String) : AnalyticsEvent(
    name = "photo_library_popup_pressed",
    extras = mapOf(
        "answer" to answer
    ),
    providers = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
