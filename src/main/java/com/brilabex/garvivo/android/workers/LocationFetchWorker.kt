package com.brilabex.garvivo.android.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.brilabex.garvivo.android.GmsLocationService

/** The delayed location fetch WorkScheduler queues: it wakes the location service to fetch and send one fix. */
class LocationFetchWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        GmsLocationService.startLocationService(applicationContext, "LocationFetchWorker", null)
        return Result.success()
    }
}
