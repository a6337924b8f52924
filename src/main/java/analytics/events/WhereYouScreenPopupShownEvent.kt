package analytics.events

/**
 * Singleton event where_you_screen_popup_shown, passing no properties, destined for AppsFlyer and
 * Amplitude.
 */
object WhereYouScreenPopupShownEvent :
    AnalyticsEvent("where_you_screen_popup_shown", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
