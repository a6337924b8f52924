/*
 * Shares the "ad_click" name with the onboarding event; only placement "tab_screen" and format
 * "banner" tell them apart.
 */
package analytics.events

object AdClickTabScreen : AnalyticsEvent(
    eventName = "ad_click",
    properties = mapOf(
        "placement" to "tab_screen",
        "ad_format" to "banner",
        "ads_enabled_for_user" to "true"
    ),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
