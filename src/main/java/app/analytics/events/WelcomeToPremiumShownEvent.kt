/*
 * Defines the welcome_to_premium_shown event, without properties, for APPS_FLYER and AMPLITUDE,
 * with one shared instance.
 */
package app.analytics.events

class WelcomeToPremiumShownEvent : AnalyticsEvent(
    "welcome_to_premium_shown",
    null,
    setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = WelcomeToPremiumShownEvent()
    }
}
