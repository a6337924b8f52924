/*
 * Property-less singleton event photo_library_popup_shown for the APPS_FLYER and AMPLITUDE
 * providers.
 */
package app.analytics.events

object PhotoLibraryPopupShownEvent : AnalyticsEvent(
    name = "photo_library_popup_shown",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
