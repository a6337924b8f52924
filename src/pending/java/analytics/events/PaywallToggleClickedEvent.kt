package analytics.events

/**
 * Invoked when the toggle in the paywall screen is clicked
 *
 */
class PaywallToggleClickedEvent(
    answer : Boolean
) : AnalyticsEvent(
        name = "paywall_toggle_clicked",
        eventParams = mapOf(
            "answer" to answer.toString()
        ),
        usedProviders = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )
