// Stand-in for Firebase Realtime Database internals (renamed): an event registration (one listener on one query).
package app.livelocation

import com.google.firebase.database.DatabaseError
import events.DataChange
import events.DataEvent
import events.EventType
import events.Query
import java.util.concurrent.atomic.AtomicBoolean

abstract class Registration {
    /** Set once the registration is removed; later events are dropped. */
    @JvmField val removed = AtomicBoolean(false)
    /** Set when the app itself added the registration. */
    @JvmField var userInitiated = false
    /** The registry that records this registration. */
    @JvmField var registry: ListenerRegistry? = null

    val cancelled: AtomicBoolean
        get() = removed

    abstract val spec: Query

    abstract fun withSpec(spec: Query): Registration

    abstract fun createEvent(dataChange: DataChange, spec: Query): DataEvent

    abstract fun onCancelled(databaseError: DatabaseError)

    abstract fun onDataChange(dataEvent: DataEvent)

    abstract fun isSameListener(other: Registration): Boolean

    abstract fun respondsTo(eventType: EventType): Boolean

    fun query(): Query = spec

    fun copyFor(spec: Query): Registration = withSpec(spec)

    /** Marks the registration removed and drops it from its registry. */
    fun remove() {
        if (removed.compareAndSet(false, true)) {
            registry?.onRemoved(this)
        }
    }
}
