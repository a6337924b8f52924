/*
 * Turns a debug-logs command given as JSON into logger changes and WorkManager uploads. `process`
 * chooses stop or start from "debug_logs_type". Start enables all logging for a duration,
 * schedules the log-file upload after that same duration, and writes a device-info file that is
 * uploaded after one second. Stop disables logging and schedules the log-file upload with no
 * delay. Each upload is unique work keyed by its uploader tag with REPLACE, so a newer request
 * supersedes a pending one of the same kind.
 */
package com.brilabex.garvivo.android.utils.debuglogs

import androidx.work.Data

import com.brilabex.garvivo.android.App
import com.brilabex.garvivo.android.utils.DeviceUtils
import com.brilabex.garvivo.android.utils.FileUtil
import com.brilabex.garvivo.android.utils.TimeUtil
import com.brilabex.garvivo.android.utils.Utils
import com.brilabex.garvivo.android.workers.DebugGcmTaskWorker
import com.brilabex.garvivo.android.workers.WorkManager

import org.json.JSONObject

object DebugModeController {

    private const val DEFAULT_DURATION = 24 * 60 * 60

    const val DEBUG_TAG = "debugTag"

    const val FILE_PATH = "FILE_PATH"
    const val FILE_PREFIX = "FILE_PREFIX"
    const val DELETE_FILE_AFTER_UPLOAD = "DELETE_FILE_AFTER_UPLOAD"

    private const val DEBUG_LOG_FILE_PREFIX = "fl_log"
    private const val DEVICE_INFO_FILE_NAME_FORMAT = "fl_device_info_%s_%s.txt"

    private const val TYPE_STOP = 0
    private const val TYPE_START = 1

    val TAG: String = DebugModeController::class.java.simpleName

    fun process(data: JSONObject) {
        // A missing type counts as stop, while any value other than 0 or 1 does nothing.
        val type = data.optInt("debug_logs_type", TYPE_STOP)
        // The duration is in seconds; -1 when the key is absent makes start fall back to the
        // default.
        val duration = data.optInt("timestamp", -1).toLong()

        when (type) {
            TYPE_STOP -> {
                stop()
            }

            TYPE_START -> {
                start(duration)
            }
        }
    }

    /**
     * Non-positive durations fall back to 24 hours for the upload delay. The logger receives the
     * same duration in milliseconds.
     */
    fun start(timestamp: Long = -1L) {
        var duration = timestamp

        // Example: a duration of 0 or -1 becomes 86400 seconds, so the logger gets 86,400,000 ms
        // and the log upload waits 24 hours.
        if (duration <= 0) {
            duration = DEFAULT_DURATION.toLong()
        }

        /* start logging */
        FLDebugLogger.setAllLoggable(true)
        FLDebugLogger.startLogging(duration * 1000)

        /* send files with logs */
        processSendFiles(duration)

        /* send device info */
        processSendDeviceInfo()
    }

    private fun stop() {
        /* stop logging */
        FLDebugLogger.setAllLoggable(false)

        /* send files with logs */
        processSendFiles(duration = 0)
    }

    /**
     * Uses the one-second default delay and leaves the logging state unchanged.
     */
    fun sendAll() {
        processSendFiles()
    }

    private fun processSendDeviceInfo() {
        /* write device info to the file */
        val app = App.getInstance()
        val storage = app.storage
        val deviceInfo = StringBuilder()
        deviceInfo.append(DeviceUtils.deviceInfo)
            .append("\n").append(" owner = ").append(storage.userID)
            .append(" \n").append("appVersionName = ").append(Utils.appVersionName).append(", ")
            .append("appVersionCode = ").append(Utils.appVersionCode).append(", ")
            .append("locale = ").append(DeviceUtils.getCurrentLocale())

        var filename = String.format(DEVICE_INFO_FILE_NAME_FORMAT, String.format("%s", storage.userID),
                String.format("%s", TimeUtil.formatTime((System.currentTimeMillis() / 1000).toInt())))
        // Every character other than letters, digits, dot and hyphen, such as the slashes, spaces
        // and colons of the formatted time, becomes an underscore.
        filename = filename.replace("[^a-zA-Z0-9.-]".toRegex(), "_")

        // The upload is scheduled only when a file comes back; a null result skips it.
        val file = FileUtil.writeLog(filename, deviceInfo.toString(), false)

        /* schedule send */
        if (file != null) {
            val data = Data.Builder()
                .putString(FILE_PATH, file.absolutePath)
                .putBoolean(DELETE_FILE_AFTER_UPLOAD, true)
                .putString(DEBUG_TAG, DebugGcmTaskWorker.DEVICE_INFO_UPLOADER)
                .build()

            WorkManager.scheduleDebugUpload(DebugGcmTaskWorker.DEVICE_INFO_UPLOADER, data, 1)
        }
    }

    /**
     * `duration` is the upload delay in seconds: start passes the logging duration, stop passes 0,
     * and `sendAll` relies on the default of 1.
     */
    private fun processSendFiles(duration: Long = 1) {
        val data = Data.Builder()
            .putString(DEBUG_TAG, DebugGcmTaskWorker.DEBUG_FILE_UPLOADER)
            .putString(FILE_PREFIX, DEBUG_LOG_FILE_PREFIX)
            .putBoolean(DELETE_FILE_AFTER_UPLOAD, true)
            .build()

        WorkManager.scheduleDebugUpload(DebugGcmTaskWorker.DEBUG_FILE_UPLOADER, data, duration)
    }
}
