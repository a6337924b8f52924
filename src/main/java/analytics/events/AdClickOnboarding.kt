/*
 * Declares "ad_click" for the rewarded onboarding placement; the enabled flag is the string
 * "true", not a Boolean.
 */
package analytics.events

object AdClickOnboarding : AnalyticsEvent(
    eventName = "ad_click",
    properties = mapOf(
        "placement" to "onboarding",
        "ad_format" to "rewarded",
        "ads_enabled_for_user" to "true"
    ),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
