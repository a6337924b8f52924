/*
 * Declares "ad_impression" for the rewarded onboarding placement, with constant properties and the
 * APPS_FLYER and AMPLITUDE destinations.
 */
package analytics.events

object AdImpressionOnboarding : AnalyticsEvent(
    eventName = "ad_impression",
    properties = mapOf(
        "placement" to "onboarding",
        "ad_format" to "rewarded",
        "ads_enabled_for_user" to "true"
    ),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
