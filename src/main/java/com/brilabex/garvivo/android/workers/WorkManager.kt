package com.brilabex.garvivo.android.workers

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import java.util.concurrent.TimeUnit

/**
 * Helper for easier scheduling with [androidx.work.WorkManager].
 */
object WorkManager {

    private const val TAG_REGISTRATION_COMEBACK    = ""           // TODO: set tag
    private const val TAG_DATA_CLEANER             = "data-cleaner"
    private const val TAG_DEBUG_LOGGER             = "debug-logger"

    private const val DATA_CLEANER_INTERVAL   = 24L

    /**
     * Enqueues [RegistrationComebackWorker] with a 3 second delay, replacing any pending one.
     * [cancelRegistrationComeback] cancels it.
     */
    fun scheduleRegistrationComeback() {
        val work = OneTimeWorkRequest.Builder(RegistrationComebackWorker::class.java)
            .setInitialDelay(3, TimeUnit.SECONDS)
            .addTag(TAG_REGISTRATION_COMEBACK)
            .build()
        // REPLACE restarts the 3-second delay on each call, so only the last request runs.
        androidx.work.WorkManager.getInstance().enqueueUniqueWork(
            TAG_REGISTRATION_COMEBACK, ExistingWorkPolicy.REPLACE, work
        )
    }

    /**
     * Cancels by tag. The constant is used as both the tag and the unique-work name.
     */
    fun cancelRegistrationComeback() {
        androidx.work.WorkManager.getInstance()
            .cancelAllWorkByTag(TAG_REGISTRATION_COMEBACK)
    }

    /**
     * Start one time [DebugGcmTaskWorker], which runs once a network connection is available.
     *
     * @param tag used with [androidx.work.WorkManager]
     * @param additionalParams input data for the worker
     * @param windowStartDelaySeconds delay before upload start in seconds
     */
    fun scheduleDebugUpload(tag: String, additionalParams: Data, windowStartDelaySeconds: Long) {
        // The delay counts from enqueue. The run may come later while waiting for a connection.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val work = OneTimeWorkRequest.Builder(DebugGcmTaskWorker::class.java)
            .setConstraints(constraints).setInputData(additionalParams)
            .setInitialDelay(windowStartDelaySeconds, TimeUnit.SECONDS).addTag(tag)
            .build()
        // The tag is also the unique name. REPLACE cancels any pending request with that tag,
        // including one with a longer delay.
        androidx.work.WorkManager.getInstance().enqueueUniqueWork(
            tag, ExistingWorkPolicy.REPLACE, work
        )
    }

    /**
     * Enqueue one time worker for data cleaning, which runs while the device is charging.
     */
    fun scheduleDataCleaner(context: Context) {
        // The run waits until the device is charging.
        val constraints = Constraints.Builder()
            .setRequiresCharging(true)
            .build()
        val work = OneTimeWorkRequest.Builder(DataCleanerWorker::class.java)
            .addTag(TAG_DATA_CLEANER)
            .setConstraints(constraints)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .build()
        // Each call replaces the pending cleaner, so at most one is queued.
        androidx.work.WorkManager.getInstance().enqueueUniqueWork(
            TAG_DATA_CLEANER, ExistingWorkPolicy.REPLACE, work
        )
    }
}
