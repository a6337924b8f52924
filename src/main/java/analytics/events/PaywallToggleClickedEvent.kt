package analytics.events

/**
 * Invoked when the toggle in the paywall screen is clicked
 *
 */
class PaywallToggleClickedEvent(
    answer : Boolean
) : AnalyticsEvent(
        eventName = "paywall_toggle_clicked",
        properties = mapOf(
            "answer" to answer.toString()
        ),
        destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
    )
