/*
 * Defines welcome_to_premium_clicked, a single instance with no properties, for AppsFlyer and
 * Amplitude.
 */
package analytics.events

object WelcomeToPremiumClickedEvent : AnalyticsEvent(
    eventName = "welcome_to_premium_clicked",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
