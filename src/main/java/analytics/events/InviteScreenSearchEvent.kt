/*
 * Defines invite_screen_search with no properties. Being a class, each use makes a new instance.
 */
package analytics.events

class InviteScreenSearchEvent : AnalyticsEvent(
    eventName = "invite_screen_search",
    destinations = setOf(
        AnalyticsProvider.APPS_FLYER,
        AnalyticsProvider.AMPLITUDE
    )
)
