package app.dispatch4

import android.content.Context
import androidx.compose.runtime.MutableIntState
import app.feedback.notifyStep
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

/** When [enabled], advances [counterState] twice, once per second, with feedback on each step. */
class ConditionalIncrementTask(private val enabled: Boolean, private val appContext: Context, private val counterState: MutableIntState) {
    /**
     * When disabled, returns at once and leaves the counter as is. Otherwise two steps raise it by
     * two, one second apart.
     */
    suspend fun run() {
        if (!enabled) {
            return
        }
        for (i in 0 until 2) {
            delay(1.seconds)
            notifyStep(appContext)
            counterState.intValue = counterState.intValue + 1
        }
    }
}
