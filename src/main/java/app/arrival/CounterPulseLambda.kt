package app.arrival

import androidx.compose.runtime.u3_2
import androidx.compose.runtime.y1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

// Kind 0 raises the counter once after a short delay; any other kind counts it down once per second.
class CounterPulseLambda(val kind: Int, val counter: y1_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val counter = counter as u3_2
        if (kind == 0) {
            delay(500.milliseconds)
            counter.i(counter.h() + 1)
        } else {
            // The check comes before each wait, so a counter at 0 or below returns at once. From 3
            // it reaches 0 after about three seconds.
            while (counter.h() > 0) {
                delay(1000L)
                counter.i(counter.h() - 1)
            }
        }
    }
}
