/*
 * Singleton event checkemail_popup_shown, passing no properties, destined for AppsFlyer and
 * Amplitude.
 */
package analytics.events

object CheckEmailPopupShownEvent :
    AnalyticsEvent("checkemail_popup_shown", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
