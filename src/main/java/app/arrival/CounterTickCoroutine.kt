package app.arrival

import android.content.Context
import androidx.compose.runtime.u3_2
import androidx.compose.runtime.y1_2
import com.brilabex.garvivo.android.utils.FeedbackUtils
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Once a second, twice, signals a new notification and increments the counter
 * that reveals the next notification row. Does nothing when [enabled] is false.
 */
class CounterTickCoroutine(
    val enabled: Boolean,
    val appContext: Context,
    val counterState: y1_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!enabled) {
            return
        }
        val context = appContext
        val counter = counterState
        val count = 2

        // Two ticks move the counter from -1 to 1, which shows both rows and enables the continue
        // button. The wait runs before each increment.
        for (index in 0 until count) {
            delay(pd.a_2.M(1, DurationUnit.SECONDS))

            FeedbackUtils.onNotificationShown(context)

            val state = counter as u3_2
            state.i(state.h() + 1)
        }
    }
}
