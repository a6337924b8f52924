/*
 * Event location_tracking_popup_pressed for APPS_FLYER and AMPLITUDE, whose properties
 * GeneralHelpers.singletonMapOf builds from the given answer string.
 */
package app.analytics.events

import app.util4.GeneralHelpers

class LocationTrackingPopupPressedEvent(answer: String) : AnalyticsEvent(
    name = "location_tracking_popup_pressed",
    eventProperties = GeneralHelpers.singletonMapOf(answer, "answer", "answer", answer),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
