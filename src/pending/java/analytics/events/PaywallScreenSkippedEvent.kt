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
    name = "paywall_screen_skipped",
    eventParams = mapOf(
        "pw_type" to paywallType,
        "placement" to placement,
        "ob_type" to obType,
        "push_id" to pushId
    ),
    usedProviders = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
