package com.google.firebase.messaging

import com.brilabex.garvivo.android.utils.EventType

/** The event bus [o_2] under the name the background member updates use. */
class EventNotifier private constructor() {
    fun post(type: EventType, id: Long) = o_2.c().f(type, id)

    companion object {
        private val instance = EventNotifier()

        @JvmStatic
        fun getInstance(): EventNotifier = instance
    }
}
