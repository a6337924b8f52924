package com.google.firebase.messaging

import android.os.Handler
import android.os.Looper
import com.brilabex.garvivo.android.utils.EventListener2
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.MemberEvent

/**
 * The app's event bus: listeners register for event types with [register], events posted with [post] or [postMemberJoined]
 * reach them on the main thread. An event waiting to be delivered takes in the ids of a later one of
 * the same type (MemberEvent equality is by type), so a burst of changes is delivered once.
 */
class EventBus private constructor() {
    private val listeners = LinkedHashMap<EventListener2, MutableSet<EventType>>()
    private val pending = ArrayList<MemberEvent>()
    private val handler = Handler(Looper.getMainLooper())

    /** Registers [listener] for [types], in addition to the types it already has. */
    fun register(listener: EventListener2, vararg types: EventType) {
        synchronized(listeners) { listeners.getOrPut(listener) { LinkedHashSet() }.addAll(types) }
    }

    /** Unregisters [listener] from every type. */
    fun unregister(listener: EventListener2) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    /** Unregisters [listener] from [types] only. */
    fun remove(listener: EventListener2, vararg types: EventType) {
        synchronized(listeners) {
            val left = listeners[listener] ?: return
            left.removeAll(types.toSet())
            if (left.isEmpty()) listeners.remove(listener)
        }
    }

    fun post(type: EventType) = enqueue(MemberEvent(type, null))

    fun post(type: EventType, id: Long) = enqueue(MemberEvent(type, longArrayOf(id)))

    fun post(type: EventType, ids: LongArray?) = enqueue(MemberEvent(type, ids))

    /** A new member joined; [tag] is the text shown for it. */
    fun postMemberJoined(tag: String, userId: Long) = enqueue(MemberEvent(tag, longArrayOf(userId)))

    private fun enqueue(event: MemberEvent) {
        synchronized(pending) {
            val waiting = pending.firstOrNull { it == event && it.tag == event.tag }
            if (waiting != null) {
                waiting.ids = ((waiting.ids ?: LongArray(0)) + (event.ids ?: LongArray(0))).distinct().toLongArray()
                return
            }
            pending.add(event)
        }
        handler.post { deliver(event) }
    }

    private fun deliver(event: MemberEvent) {
        synchronized(pending) { pending.removeAll { it === event } }
        val targets = synchronized(listeners) { listeners.filterValues { event.type in it }.keys.toList() }
        for (listener in targets) listener.onEvent(event)
    }

    companion object {
        private val instance = EventBus()

        @JvmStatic
        fun getInstance(): EventBus = instance
    }
}
