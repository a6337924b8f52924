package analytics.events

/** A button of the critical permissions screen, sent only to AppsFlyer and Amplitude. */
class PermissionScreenClickedEvent(answer: String) : AnalyticsEvent(
    eventName = "permission_screen_clicked",
    properties = mapOf("answer" to answer),
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
