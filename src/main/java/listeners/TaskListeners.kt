package listeners

import com.google.android.gms.tasks.OnFailureListener
import logging.logDebug

/** Failure listeners of the app's Firebase tasks; [kind] 2 is the support upload's, which logs the error. */
class TaskListeners(@JvmField val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        logDebug("saveUserInfo error = ${e.message}")
    }
}
