/*
 * Declares the parameterless "group_list_opened" analytics event for both listed providers.
 */
package app.analytics.events

object GroupListOpenedEvent : AnalyticsEvent(
    name = "group_list_opened",
    providers = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE),
)
