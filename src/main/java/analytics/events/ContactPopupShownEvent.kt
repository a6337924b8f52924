/*
 * Singleton event contact_popup_shown, passing no properties, destined for AppsFlyer and
 * Amplitude.
 */
package analytics.events

object ContactPopupShownEvent :
    AnalyticsEvent("contact_popup_shown", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
