package analytics.events

/**
 * Same properties as AdClickOnboarding; impression and click differ only by event name.
 */
object AdImpressionOnboarding : AnalyticsEvent(
    name = "ad_impression",
    properties = mapOf(
        "placement" to "onboarding",
        "ad_format" to "rewarded",
        "ads_enabled_for_user" to "true"
    ),
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
