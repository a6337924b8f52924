/*
 * Singleton event check_in_successful, passing no properties, destined for AppsFlyer and
 * Amplitude.
 */
package analytics.events

object CheckInSuccessfulEvent :
    AnalyticsEvent("check_in_successful", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
