/*
 * Defines the invite_screen_message event, carrying the given text under the sms key.
 */
package app.analytics.events

class InviteScreenMessageEvent(sms: String) : AnalyticsEvent(
    "invite_screen_message",
    mapOf("sms" to sms),
    setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
