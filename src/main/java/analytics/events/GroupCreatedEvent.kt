/*
 * Singleton analytics event named group_created, sent to AppsFlyer and Amplitude; INSTANCE gives
 * Java a static field.
 */
package analytics.events

class GroupCreatedEvent private constructor() : AnalyticsEvent(
    eventName = "group_created",
    destinations = setOf(AnalyticsProvider.APPS_FLYER, AnalyticsProvider.AMPLITUDE)
) {
    companion object {
        val instance = GroupCreatedEvent()

        @JvmField
        val INSTANCE = instance
    }
}
