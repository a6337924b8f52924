package com.google.firebase.messaging

import com.brilabex.garvivo.android.utils.EventListener2
import com.brilabex.garvivo.android.utils.EventType

/** The event bus [o_2] under the name the member edit screen uses. */
class AppEventBus private constructor() {
    fun addListener(listener: EventListener2, vararg types: EventType) = o_2.c().a(listener, *types)

    fun removeListener(listener: EventListener2, vararg types: EventType) = o_2.c().remove(listener, *types)

    companion object {
        private val instance = AppEventBus()

        @JvmStatic
        fun getInstance(): AppEventBus = instance
    }
}
