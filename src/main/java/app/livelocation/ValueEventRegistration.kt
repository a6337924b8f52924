/*
 * Wraps a location listener as a registration that answers only VALUE events and turns each value
 * snapshot into a MemberLocation for the live-location provider. createEvent builds the VALUE
 * event from a data change, and onDataChange later reads that event's snapshot, maps it to
 * LiveLocationData and pushes the result onto the provider's locations stream. equals and hashCode
 * use listener, query and spec together, while isSameListener compares the listener alone.
 */
package app.livelocation

import com.brilabex.garvivo.android.location.LiveLocationData
import com.brilabex.garvivo.android.location.MemberLocation
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import database.LocationListener
import com.google.firebase.database.DatabaseReference
import debuglog.DebugLogger
import events.DataChange
import events.DataEvent
import events.EventType
import events.Query
import logging.Log2
import mapping.ClassMapper
import provider.LiveLocationProvider
import tracking.LiveLocationReceiver

class ValueEventRegistration(
    val query: QuerySpec,
    val listener: LocationListener,
    override val spec: Query
) : Registration() {

    /**
     * Keeps the same query and listener and swaps only the spec, so the copy equals the original
     * only when the new spec equals the old one.
     */
    override fun withSpec(spec: Query): ValueEventRegistration {
        return ValueEventRegistration(query, listener, spec)
    }

    /**
     * The snapshot points at the query's location under spec.path and carries the change's indexed
     * node; the fourth DataEvent argument is passed as null.
     */
    override fun createEvent(dataChange: DataChange, spec: Query): DataEvent {
        return DataEvent(EventType.VALUE,
            this,
            DataSnapshot(DatabaseReference(query, spec.path), dataChange.indexedNode),
            null)
    }

    override fun onCancelled(databaseError: DatabaseError) {
        listener as LiveLocationReceiver
        Log2.tree.error(
            DatabaseException(
                "Firebase Database error: " + databaseError.message
            ),
            " loadLocation:onCancelled"
        )
    }

    override fun onDataChange(dataEvent: DataEvent) {
        // Once the cancelled flag is set, events that still arrive are dropped here and never
        // reach the provider.
        if (!cancelled.get()) {
            val snapshot = dataEvent.snapshot
            val receiver = listener as LiveLocationReceiver
            DebugLogger.info("LiveLocationReceiver onDataChange")
            // the snapshot key holds a numeric id
            val id: Long? = snapshot.ref.key?.toLong()
            // A null conversion result, like a null key, skips the emission below.
            val data = ClassMapper.convert(LiveLocationData::class.java,
                snapshot.indexedNode.node.value) as LiveLocationData?
            DebugLogger.info("LiveLocationReceiver onDataChange: $id, $data")
            if (id != null && data != null) {
                val provider = receiver.source as LiveLocationProvider
                // The stored time is multiplied by 1000 before it reaches MemberLocation, so a
                // time of 5 becomes 5000; the snapshot key becomes the member id.
                val location = MemberLocation(data.latitude(), data.longitude(), data.accuracy(),
                    1000 * data.time(), id)
                provider.locations.onNext(location)
            }
        }
    }

    /**
     * Compares only the listener, so one listener registered on different queries or specs counts
     * as the same listener here, though equals treats those registrations as different.
     */
    override fun isSameListener(other: Registration): Boolean {
        return other is ValueEventRegistration && other.listener == listener
    }

    override fun respondsTo(eventType: EventType): Boolean {
        return eventType == EventType.VALUE
    }

    override fun equals(other: Any?): Boolean {
        if (other is ValueEventRegistration) {
            if (other.listener == listener) {
                if (other.query == query) {
                    if (other.spec == spec) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Combines the same three fields that equals checks, so equal registrations share a hash code.
     */
    override fun hashCode(): Int {
        var result = listener.hashCode()
        result = 31 * result + query.hashCode()
        result = 31 * result + spec.hashCode()
        return result
    }

    override fun toString(): String {
        return "ValueEventRegistration"
    }
}
