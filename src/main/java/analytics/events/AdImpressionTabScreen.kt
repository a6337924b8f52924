/*
 * Shares "ad_impression" with the onboarding event; placement "tab_screen" and format "banner"
 * mark this as the banner impression.
 */
package analytics.events

object AdImpressionTabScreen : AnalyticsEvent(
    eventName = "ad_impression",
    properties = mapOf(
        "placement" to "tab_screen",
        "ad_format" to "banner",
        "ads_enabled_for_user" to "true"
    ),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
