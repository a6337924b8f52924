package com.brilabex.garvivo.android.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.facebook.applinks.b_2
import com.google.common.util.concurrent.ListenableFuture
import logging.logLocationEvent

class UpdateCheckWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    override fun startWork(): ListenableFuture<Result> {
        // Logged on every start, before the check is requested.
        logLocationEvent("UpdateCheckWorker: startWork ")

        return b_2.y { completer ->
            GarviVoApplication.getInstance().updateManager.requestUpdateCheck(updateCode, completer)
        }
    }

    /**
     * Set at construction, so it holds its value before startWork reads it even though it is
     * declared below.
     */
    private val updateCode = 57488333
}
