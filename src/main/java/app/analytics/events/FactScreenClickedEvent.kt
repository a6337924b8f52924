/*
 * Event fact_screen_clicked that carries the given answer string and goes to AppsFlyer and
 * Amplitude.
 */
package app.analytics.events

class FactScreenClickedEvent(answer: String) :
    AnalyticsEvent("fact_screen_clicked", mapOf("answer" to answer), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
