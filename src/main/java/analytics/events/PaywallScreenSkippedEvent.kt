package analytics.events

/**
 * Invoked when the paywall screen is skipped
 */
class PaywallScreenSkippedEvent(
    placement: String,
    paywallType: String,
    obType: String,
    pushId: String? = null
) : AnalyticsEvent(
    eventName = "paywall_screen_skipped",
    properties = mapOf(
        "pw_type" to paywallType,
        "placement" to placement,
        "ob_type" to obType,
        "push_id" to pushId
    ),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
