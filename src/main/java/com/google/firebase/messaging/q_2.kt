package com.google.firebase.messaging

import com.brilabex.garvivo.android.utils.EventListener2
import com.brilabex.garvivo.android.utils.EventType

/** [EventBus] under the name the in-app invite screen uses: [a] registers, [h] unregisters. */
class q_2 private constructor() {
    fun a(listener: EventListener2, vararg types: EventType) = EventBus.getInstance().register(listener, *types)

    fun h(listener: EventListener2) = EventBus.getInstance().unregister(listener)

    companion object {
        private val instance = q_2()

        @JvmStatic
        fun b(): q_2 = instance
    }
}
