package analytics.events

/**
 * Event upsell_screen_clicked that carries the given answer string and goes to AppsFlyer and
 * Amplitude.
 */
class UpsellScreenClickedEvent(answer: String) :
    AnalyticsEvent("upsell_screen_clicked", mapOf("answer" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
