/*
 * Fixed ad_click event for rewarded onboarding ads, sharing its name with TabScreenAdClickEvent
 * and differing only in properties.
 */
package app.analytics.events

object OnboardingAdClickEvent : AnalyticsEvent(
    name = "ad_click",
    eventProperties = mapOf(
        "placement" to "onboarding",
        "ad_format" to "rewarded",
        "ads_enabled_for_user" to "true",
    ),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
