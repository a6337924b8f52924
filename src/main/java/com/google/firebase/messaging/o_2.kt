package com.google.firebase.messaging

import android.os.Handler
import android.os.Looper
import com.brilabex.garvivo.android.utils.EventListener2
import com.brilabex.garvivo.android.utils.EventType
import com.brilabex.garvivo.android.utils.MemberEvent

/**
 * The app's event bus: listeners register for event types with [a], events posted with [f] or [g]
 * reach them on the main thread. An event waiting to be delivered takes in the ids of a later one of
 * the same type (MemberEvent equality is by type), so a burst of changes is delivered once.
 */
class o_2 private constructor() {
    private val listeners = LinkedHashMap<EventListener2, MutableSet<EventType>>()
    private val pending = ArrayList<MemberEvent>()
    private val handler = Handler(Looper.getMainLooper())

    /** Registers [listener] for [types], in addition to the types it already has. */
    fun a(listener: EventListener2, vararg types: EventType) {
        synchronized(listeners) { listeners.getOrPut(listener) { LinkedHashSet() }.addAll(types) }
    }

    /** Unregisters [listener] from every type. */
    fun l(listener: EventListener2) {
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

    fun f(type: EventType) = post(MemberEvent(type, null))

    fun f(type: EventType, id: Long) = post(MemberEvent(type, longArrayOf(id)))

    fun f(type: EventType, ids: LongArray?) = post(MemberEvent(type, ids))

    /** A new member joined; [tag] is the text shown for it. */
    fun g(tag: String, userId: Long) = post(MemberEvent(tag, longArrayOf(userId)))

    private fun post(event: MemberEvent) {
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
        private val instance = o_2()

        @JvmStatic
        fun c(): o_2 = instance
    }
}
