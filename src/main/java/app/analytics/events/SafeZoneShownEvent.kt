/*
 * Event safe_zone_shown for both providers, whose properties GeneralHelpers.singletonMapOf builds
 * from the given answer string.
 */
package app.analytics.events

import app.util4.GeneralHelpers

class SafeZoneShownEvent(answer: String) : AnalyticsEvent(
    name = "safe_zone_shown",
    eventProperties = GeneralHelpers.singletonMapOf(answer, "answer", "answer", answer),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
