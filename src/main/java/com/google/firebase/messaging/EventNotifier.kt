package com.google.firebase.messaging

import com.brilabex.garvivo.android.utils.EventType

/** [EventBus] under the name the background member updates use. */
class EventNotifier private constructor() {
    fun post(type: EventType, id: Long) = EventBus.getInstance().post(type, id)

    companion object {
        private val instance = EventNotifier()

        @JvmStatic
        fun getInstance(): EventNotifier = instance
    }
}
