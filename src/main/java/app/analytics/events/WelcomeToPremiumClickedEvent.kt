/*
 * Defines the welcome_to_premium_clicked event, without properties, for APPS_FLYER and AMPLITUDE,
 * with one shared instance.
 */
package app.analytics.events

class WelcomeToPremiumClickedEvent : AnalyticsEvent(
    "welcome_to_premium_clicked",
    null,
    setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = WelcomeToPremiumClickedEvent()
    }
}
