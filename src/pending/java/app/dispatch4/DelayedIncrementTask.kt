package app.dispatch4

import android.content.Context
import androidx.compose.runtime.MutableIntState
import app.feedback.notifyStep
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/** Advances [counterState] three times, once per second, with feedback on each step. */
class DelayedIncrementTask(private val appContext: Context, private val counterState: MutableIntState) {
    /**
     * The counter ends three higher than it started. Each delay comes before its step, so the
     * first step lands after one second.
     */
    suspend fun run() {
        for (i in 0 until 3) {
            delay(1.seconds)
            notifyStep(appContext)
            counterState.intValue = counterState.intValue + 1
        }
    }
}
