/*
 * Declares the "invite_screen_search" event as a class, so each use builds a new, parameterless
 * instance.
 */
package app.analytics.events

class InviteScreenSearchEvent : AnalyticsEvent(
    name = "invite_screen_search",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
