/*
 * Runs as a suspending function of a CoroutineScope, so a caller such as a launched effect drives
 * it; the scope argument itself is never read.
 */
package app.arrival

import androidx.compose.runtime.u3_2
import androidx.compose.runtime.y1_2
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Increments the counter five times, 100 ms apart, then reports completion.
class CounterLoop(
    @JvmField val onFinished: () -> Unit,
    @JvmField val counter: y1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repeat(5) {
            delay(100.milliseconds)
            val state = counter as u3_2
            state.i(state.h() + 1)
        }
        // Skipped if the coroutine is cancelled during one of the delays.
        onFinished()
    }
}
