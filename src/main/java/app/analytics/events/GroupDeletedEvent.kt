/*
 * Declares the parameterless "group_deleted" analytics event for both listed providers.
 */
package app.analytics.events

object GroupDeletedEvent : AnalyticsEvent(
    name = "group_deleted",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
