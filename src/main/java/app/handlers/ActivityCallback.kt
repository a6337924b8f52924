package app.handlers

import android.app.Activity
import io.reactivex.functions.Action

/**
 * Runs when a job for an activity completes; kind 15: the QR join finished, the scan screen's
 * success step (TaskDispatcher kind 9: RESULT_OK for a caller that waits for it, then it closes).
 */
class ActivityCallback(val kind: Int, val owner: Any?, val activity: Any?) : Action {
    override fun run() {
        when (kind) {
            15 -> app.tasks3.TaskDispatcher(9, activity, owner).run()
            else -> (activity as Activity).finish()
        }
    }
}
