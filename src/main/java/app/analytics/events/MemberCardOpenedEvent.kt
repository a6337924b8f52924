/*
 * Property-less singleton event member_card_opened for the APPS_FLYER and AMPLITUDE providers.
 */
package app.analytics.events

object MemberCardOpenedEvent : AnalyticsEvent(
    name = "member_card_opened",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
)
