package com.brilabex.garvivo.android.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.facebook.soloader.RegistrationComebackReminder

/**
 * Worker that runs in the background and passes the application context to [RegistrationComebackReminder].
 * @see RegistrationComebackReminder
 */
class RegistrationComebackWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {
    /**
     * Always reports success, so WorkManager never retries. An exception thrown by show() fails the
     * work instead.
     */
    override fun doWork(): ListenableWorker.Result {
        val registrationComeback = RegistrationComebackReminder()
        registrationComeback.show(applicationContext)
        return ListenableWorker.Result.Success()
    }

    companion object
}
