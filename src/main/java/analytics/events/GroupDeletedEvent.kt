/*
 * Singleton analytics event named group_deleted, sent to AppsFlyer and Amplitude; INSTANCE gives
 * Java a static field.
 */
package analytics.events

class GroupDeletedEvent private constructor() : AnalyticsEvent(
    eventName = "group_deleted",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = GroupDeletedEvent()

        @JvmField
        val INSTANCE = instance
    }
}
