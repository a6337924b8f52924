/*
 * Declares the parameterless "group_joined" analytics event for both listed providers.
 */
package app.analytics.events

object GroupJoinedEvent : AnalyticsEvent(
    name = "group_joined",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
