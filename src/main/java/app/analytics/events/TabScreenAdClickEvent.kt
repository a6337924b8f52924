/*
 * Fixed ad_click event for tab-screen banners; ads_enabled_for_user is sent as the string true,
 * not a boolean.
 */
package app.analytics.events

object TabScreenAdClickEvent : AnalyticsEvent(
    name = "ad_click",
    eventProperties = mapOf(
        "placement" to "tab_screen",
        "ad_format" to "banner",
        "ads_enabled_for_user" to "true",
    ),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
