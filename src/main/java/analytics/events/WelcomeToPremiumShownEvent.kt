/*
 * Defines welcome_to_premium_shown, with no properties, for AppsFlyer and Amplitude.
 */
package analytics.events

object WelcomeToPremiumShownEvent : AnalyticsEvent(
    eventName = "welcome_to_premium_shown",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
