/*
 * Singleton "sos_confirmed" event without properties, routed to APPS_FLYER and AMPLITUDE.
 */
package analytics.events

object SosConfirmedEvent : AnalyticsEvent(
    eventName = "sos_confirmed",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
