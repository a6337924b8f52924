/*
 * Defines photo_library_popup_shown, with no properties, for AppsFlyer and Amplitude.
 */
package analytics.events

object PhotoLibraryPopupShownEvent : AnalyticsEvent(
    eventName = "photo_library_popup_shown",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
