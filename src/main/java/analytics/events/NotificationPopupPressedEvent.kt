package analytics.events

/**
 * Event notification_popup_pressed that carries the given answer string and goes to AppsFlyer and
 * Amplitude.
 */
class NotificationPopupPressedEvent(answer: String) :
    AnalyticsEvent("notification_popup_pressed", mapOf("answer" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
