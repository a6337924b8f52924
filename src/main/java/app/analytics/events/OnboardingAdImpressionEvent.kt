/*
 * Fixed ad_impression event for rewarded onboarding ads; TabScreenAdImpressionEvent sends the same
 * name with banner and tab_screen values.
 */
package app.analytics.events

object OnboardingAdImpressionEvent : AnalyticsEvent(
    name = "ad_impression",
    eventProperties = mapOf(
        "placement" to "onboarding",
        "ad_format" to "rewarded",
        "ads_enabled_for_user" to "true",
    ),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
