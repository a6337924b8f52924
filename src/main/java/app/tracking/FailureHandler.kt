/*
 * Logs a Play services task failure, with the message picked by the code given at construction.
 */
package app.tracking

import com.google.android.gms.tasks.OnFailureListener
import debuglog.DebugLogger
import logging.Log2

class FailureHandler(private val type: Int) : OnFailureListener {

    override fun onFailure(e: Exception) {
        // Codes 0 and 1 go to the location debug log without the exception for 1, code 2 logs the
        // throwable, and any other code logs only its message.
        when (type) {
            0 -> DebugLogger.logLocation("ActivityRecognizer: Cannot start user activity recognition: " + e)
            1 -> DebugLogger.logLocation("SignificationChange: Cannot update significant change")
            2 -> Log2.instance.logThrowable(e, "[FL_DEBUG_LOGGER] Failed to upload user support info")
            else -> Log2.instance.log("uploadFiles onFailure : ${e.message}")
        }
    }
}
