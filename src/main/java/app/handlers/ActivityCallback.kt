package app.handlers

import android.app.Activity
import io.reactivex.functions.Action

/** Runs when a job for an activity completes; kind 15: the QR join finished, so the scan screen closes. */
class ActivityCallback(val kind: Int, val owner: Any?, val activity: Any?) : Action {
    override fun run() {
        when (kind) {
            else -> (activity as Activity).finish()
        }
    }
}
