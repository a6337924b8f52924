package com.brilabex.garvivo.android.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.dashboard.MultiCallback
import com.facebook.applinks.b_2
import com.google.common.util.concurrent.ListenableFuture

/**
 * Uploads debug files once a network is available (WorkManager.scheduleDebugUpload). Input
 * "debugTag" picks the upload (MultiCallback type 18): one file (FILE_PATH) or all files with a
 * prefix (FILE_PREFIX).
 */
class DebugGcmTaskWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    override fun startWork(): ListenableFuture<Result> {
        return b_2.y(MultiCallback(this, 18))
    }

    companion object {
        const val TAG_FILE_UPLOAD = "debug-file-upload"
        const val TAG_PREFIX_UPLOAD = "debug-prefix-upload"
        const val DEVICE_INFO_UPLOADER = TAG_FILE_UPLOAD
        const val DEBUG_FILE_UPLOADER = TAG_PREFIX_UPLOAD
        const val TAG = TAG_PREFIX_UPLOAD
    }
}
