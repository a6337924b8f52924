/*
 * Singleton analytics event named group_list_opened, sent to AppsFlyer and Amplitude through its
 * shared instance.
 */
package analytics.events

class GroupListOpenedEvent private constructor() : AnalyticsEvent(
    eventName = "group_list_opened",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = GroupListOpenedEvent()
    }
}
