/*
 * Schedules a debug-log upload through WorkManager after the given delay, with input data holding
 * the worker tag, file prefix "fl_log" and DELETE_FILE_AFTER_UPLOAD set to true.
 */
package debuglog

import androidx.work.f_2
import com.brilabex.garvivo.android.workers.DebugGcmTaskWorker
import com.brilabex.garvivo.android.workers.WorkManager

object DebugLogUploader {
    @JvmStatic
    fun enqueueLogUpload(delay: Long) {
        val builder = f_2.a_2()
        val tag = DebugGcmTaskWorker.TAG
        builder.d("debugTag", tag)
        builder.d("FILE_PREFIX", "fl_log")
        builder.a.put("DELETE_FILE_AFTER_UPLOAD", true)
        val output = builder.a()
        WorkManager.scheduleDebugUpload(tag, output, delay)
    }
}
