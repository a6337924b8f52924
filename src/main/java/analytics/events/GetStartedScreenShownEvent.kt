package analytics.events

/**
 * Event get_started_screen_shown with ob_type and screen_type, where screen_type is "privacy"
 * unless the caller passes another value, sent to AppsFlyer and Amplitude.
 */
class GetStartedScreenShownEvent(obType: String, screenType: String = "privacy") :
    AnalyticsEvent("get_started_screen_shown", mapOf("ob_type" to obType, "screen_type" to screenType), setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE))
