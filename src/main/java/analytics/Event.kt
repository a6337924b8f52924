/*
 * Immutable event record: an event type plus optional maps of event, user, group and group
 * properties.
 */
package analytics

data class Event(val eventType: String, val eventProperties: Map<String, Any?>? = null,
                 val userProperties: Map<String, Any?>? = null, val groups: Map<String, Any?>? = null,
                 val groupProperties: Map<String, Any?>? = null)
