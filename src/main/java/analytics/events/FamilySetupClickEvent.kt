/*
 * Singleton event family_setup_click, passing no properties, destined for AppsFlyer and Amplitude.
 */
package analytics.events

object FamilySetupClickEvent :
    AnalyticsEvent("family_setup_click", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
