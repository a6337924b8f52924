package com.brilabex.garvivo.android.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.facebook.soloader.gr2

/**
 * Worker that runs in the background and passes the application context to [gr2].
 * @see gr2
 */
class RegistrationComebackWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {
    /**
     * Always reports success, so WorkManager never retries. An exception thrown by a() fails the
     * work instead.
     */
    override fun doWork(): ListenableWorker.Result {
        val registrationComeback = gr2()
        registrationComeback.a(applicationContext)
        return ListenableWorker.Result.Success()
    }

    companion object
}
