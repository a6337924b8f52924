// Stand-in for kotlinx-coroutines under its shortened name: delays, handing on to kotlinx.coroutines.delay; G/s/B/y are Compose's shadow and theme reads of another build.
package cj

import kotlin.coroutines.Continuation

object a_2 {
    private val delayMillis: suspend (Long) -> Unit = { kotlinx.coroutines.delay(it) }

    /** Waits for the milliseconds, called with the caller's continuation; returns COROUTINE_SUSPENDED when it suspends. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun o(millis: Long, continuation: Continuation<*>): Any? =
        (delayMillis as Function2<Long, Continuation<*>, Any?>).invoke(millis, continuation)

    /** Marks the coroutine as suspended for debug probes; nothing to record here. */
    @JvmStatic
    fun g(frame: Continuation<*>) {
    }

    /** Modifier.shadow(elevation, shape): the stand-in draws no shadow. */
    @JvmStatic
    fun G(modifier: Any?, elevation: Float, shape: Any?, mask: Int): androidx.compose.ui.Modifier =
        modifier as? androidx.compose.ui.Modifier ?: androidx.compose.ui.Modifier

    /** MaterialTheme.colorScheme, typography and shapes. */
    @JvmStatic
    fun s(composer: Any?): v2.s0_2 = v2.s0_2(androidx.compose.material3.MaterialTheme.colorScheme)

    @JvmStatic
    fun B(composer: Any?): v2.c5_2 = v2.c5_2(androidx.compose.material3.MaterialTheme.typography)

    @JvmStatic
    fun y(composer: Any?): v2.t3_2 = v2.t3_2(androidx.compose.material3.MaterialTheme.shapes)
}
