/*
 * Runs three rounds: wait the interval built from 1 and SECONDS, play the notification sound, then
 * set counter to h() plus one. Cancelling the coroutine during a delay skips the rounds that
 * remain.
 */
package app.arrival

import android.content.Context
import androidx.compose.runtime.u3_2
import androidx.compose.runtime.y1_2
import com.brilabex.garvivo.android.utils.AndroidViewCompat
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay

suspend fun retryWithDelay(context: Context, counter: y1_2) {
    val interval = pd.a_2.M(1, DurationUnit.SECONDS)
    repeat(3) {
        delay(interval)
        AndroidViewCompat.playNotificationSound(context)
        (counter as u3_2).i((counter as u3_2).h() + 1)
    }
}
