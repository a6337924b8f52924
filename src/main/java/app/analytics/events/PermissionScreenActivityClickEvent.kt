/*
 * Event permission_screen_activity_click for APPS_FLYER and AMPLITUDE, whose properties
 * GeneralHelpers.singletonMapOf builds from the given activity string.
 */
package app.analytics.events

import app.util4.GeneralHelpers

class PermissionScreenActivityClickEvent(activity: String) : AnalyticsEvent(
    name = "permission_screen_activity_click",
    eventProperties = GeneralHelpers.singletonMapOf(activity, "activity", "activity", activity),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
