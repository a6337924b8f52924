package app.tracking

import analytics.events.AnalyticsEvent
import analytics.events.GroupCreatedEvent

/**
 * The events tracked by type, each with the analytics event it sends.
 */
enum class EventType(val event: AnalyticsEvent) {
    FAMILY_CREATED(GroupCreatedEvent.instance),
}
