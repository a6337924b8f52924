/*
 * Waits 100 ms five times, adding one to the counter state after each wait, and then calls
 * onFinished; cancellation during a delay stops the loop before onFinished runs.
 */
package app.dispatch4

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

class TimedStepLoop(
    private val onFinished: () -> Unit,
    private val counterState: MutableIntState,
) {
    private val loopCount = 5
    private var loopIndex = 0
    private var currentCounter: MutableIntState = counterState

    suspend fun run() {
        while (loopIndex < loopCount) {
            delay(100)
            currentCounter.intValue++
            loopIndex++
        }
        onFinished()
    }
}
