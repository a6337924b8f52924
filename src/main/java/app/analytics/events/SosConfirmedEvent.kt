/*
 * Property-less singleton event sos_confirmed for the APPS_FLYER and AMPLITUDE providers.
 */
package app.analytics.events

object SosConfirmedEvent : AnalyticsEvent(
    name = "sos_confirmed",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
