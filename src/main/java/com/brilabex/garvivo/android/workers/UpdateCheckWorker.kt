/*
 * A ListenableWorker that logs its start and returns the future that b_2.y yields for a
 * CallbackAdapter built from this worker and 26. notificationId exposes the shared constant.
 */
package com.brilabex.garvivo.android.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.callback.CallbackAdapter
import com.facebook.applinks.b_2
import com.google.common.util.concurrent.ListenableFuture
import logging.logLocationEvent

class UpdateCheckWorker(context: Context, params: WorkerParameters) : ListenableWorker(context, params) {

    override fun startWork(): ListenableFuture<Result> {
        logLocationEvent("UpdateCheckWorker: startWork ")

        return b_2.y(CallbackAdapter(this, 26))
    }

    /** One id for the update notification, so a later one replaces the earlier. */
    val notificationId: Int get() = UPDATE_NOTIFICATION_ID

    companion object {
        /**
         * Also reachable without a worker instance, through the companion object.
         */
        const val UPDATE_NOTIFICATION_ID = 2001
    }
}
