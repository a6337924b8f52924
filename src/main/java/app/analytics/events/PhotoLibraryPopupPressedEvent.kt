/*
 * Defines the photo_library_popup_pressed event, carrying the given answer under the answer key.
 */
package app.analytics.events

class PhotoLibraryPopupPressedEvent(answer: String) : AnalyticsEvent(
    "photo_library_popup_pressed",
    mapOf("answer" to answer),
    setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
