// Stand-in for kotlinx-coroutines under its shortened name: delays, handing on to kotlinx.coroutines.delay.
package cj

import kotlin.coroutines.Continuation
import kotlin.time.Duration

object a_2 {
    private val delayMillis: suspend (Long) -> Unit = { kotlinx.coroutines.delay(it) }

    /** Waits for the duration (delay). */
    @JvmStatic
    suspend fun p(duration: Duration) {
        kotlinx.coroutines.delay(duration)
    }

    /** Waits for the milliseconds, called with the caller's continuation; returns COROUTINE_SUSPENDED when it suspends. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun o(millis: Long, continuation: Continuation<*>): Any? =
        (delayMillis as Function2<Long, Continuation<*>, Any?>).invoke(millis, continuation)

    /** Marks the coroutine as suspended for debug probes; nothing to record here. */
    @JvmStatic
    fun g(frame: Continuation<*>) {
    }
}
