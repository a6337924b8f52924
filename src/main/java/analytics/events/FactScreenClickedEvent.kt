/*
 * Builds a "fact_screen_clicked" event that carries the given answer, routed to APPS_FLYER and
 * AMPLITUDE.
 */
package analytics.events

class FactScreenClickedEvent(
    answer: String,
) : AnalyticsEvent(
    eventName = "fact_screen_clicked",
    properties = mapOf("answer" to answer),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
