/*
 * Fixed ad_impression event for tab-screen banners, sharing its name with
 * OnboardingAdImpressionEvent but not its placement or format.
 */
package app.analytics.events

object TabScreenAdImpressionEvent : AnalyticsEvent(
    name = "ad_impression",
    eventProperties = mapOf(
        "placement" to "tab_screen",
        "ad_format" to "banner",
        "ads_enabled_for_user" to "true",
    ),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
