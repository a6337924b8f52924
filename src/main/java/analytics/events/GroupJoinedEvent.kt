/*
 * Singleton analytics event named group_joined, sent to AppsFlyer and Amplitude through its shared
 * instance.
 */
package analytics.events

class GroupJoinedEvent private constructor() : AnalyticsEvent(
    eventName = "group_joined",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = GroupJoinedEvent()
    }
}
