package analytics.events

/**
 * Singleton event upsell_screen_shown, passing no properties, destined for AppsFlyer and
 * Amplitude.
 */
object UpsellScreenShownEvent :
    AnalyticsEvent("upsell_screen_shown", destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
