/*
 * Event get_started_screen_clicked that carries the answer and ob_type strings and goes to
 * AppsFlyer and Amplitude.
 */
package analytics.events

class GetStartedScreenClickedEvent(answer: String, obType: String) :
    AnalyticsEvent("get_started_screen_clicked", mapOf("answer" to answer, "ob_type" to obType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
