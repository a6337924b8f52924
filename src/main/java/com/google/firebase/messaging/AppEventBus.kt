/*
 * Forwards registration to the shared EventBus singleton, so listeners added here receive the same
 * main-thread deliveries.
 */
package com.google.firebase.messaging

import com.brilabex.garvivo.android.utils.EventListener2
import com.brilabex.garvivo.android.utils.EventType

/** [EventBus] under the name the member edit screen uses. */
class AppEventBus private constructor() {
    fun addListener(listener: EventListener2, vararg types: EventType) = EventBus.getInstance().register(listener, *types)

    /**
     * Drops only the listed types; the listener leaves the bus once none remain.
     */
    fun removeListener(listener: EventListener2, vararg types: EventType) = EventBus.getInstance().remove(listener, *types)

    companion object {
        private val instance = AppEventBus()

        @JvmStatic
        fun getInstance(): AppEventBus = instance
    }
}
