/*
 * Defines the check-in button's click event, which carries the user's answer and names AppsFlyer
 * and Amplitude as its providers.
 */
package app.analytics.events

/** The check-in button events. */
object CheckInClickedEvent {
    class ButtonClicked(answer: String) : AnalyticsEvent(
        name = "check_in_clicked",
        params = mapOf("answer" to answer),
        providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
    )
}
