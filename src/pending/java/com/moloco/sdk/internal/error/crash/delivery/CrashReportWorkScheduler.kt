package com.moloco.sdk.internal.error.crash.delivery

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.workDataOf

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentWork

import java.util.concurrent.TimeUnit

/**
 * Thin wrapper around the persistent WorkManager transport.
 *
 * It asks the store which rows are ready and turns them into one-time WorkManager jobs that need a
 * connected network and back off exponentially. Calls to [enqueueDelivery] with the same event id
 * always target the same unique work chain.
 */
internal class CrashReportWorkScheduler(
    private val worker: PersistentWork,
    private val repository: CrashReportRepository,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
) : CrashReportDeliverer {

    /**
     * Enqueue WorkManager jobs for every row the repository reports ready at the current time.
     */
    suspend fun enqueuePendingReports() {
        val now = nowMillis()
        // Rows are selected against a time read once, before the loop.
        val rows = repository.fetchReadyReports(now)
        for (row in rows) {
            // The wait is clamped at 0, so a row that is already due gets no initial delay. For
            // example, nextAttemptAtMillis 5_000 ms ahead gives a 5 s delay.
            val wait = (row.nextAttemptAtMillis - nowMillis()).coerceAtLeast(0L)
            // KEEP leaves an existing chain for this event untouched, so repeated scans do not
            // reset its delay or attempt count.
            enqueueDelivery(
                rowId = row.id,
                eventId = row.eventId,
                delayMillis = wait,
                existingWorkPolicy = ExistingWorkPolicy.KEEP
            )
        }
    }

    override fun enqueueDelivery(
        rowId: Long,
        eventId: String,
        delayMillis: Long,
        existingWorkPolicy: ExistingWorkPolicy
    ) {
        try {
            // These keys must match the ones doWork reads. Otherwise the worker sees -1 or null
            // and finishes with success without delivering.
            val pairs = arrayOf(
                "crash_report_row_id" to rowId,
                "crash_report_event_id" to eventId,
            )
            val request = OneTimeWorkRequest.Builder(CrashReportUploadWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    DEFAULT_BACKOFF_MS,
                    TimeUnit.MILLISECONDS
                )
                .setInputData(workDataOf(*pairs))
                .apply {
                    // A delay of 0 or less sets no initial delay, and the work may start as soon
                    // as the network is connected.
                    if (delayMillis > 0L) {
                        setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                    }
                }
                .build()

            // The name depends only on eventId, so different rows with the same event id share one
            // chain.
            val name = "moloco_crash_report_$eventId"
            worker.enqueueUniqueWork(name, existingWorkPolicy, request)
        } catch (t: Throwable) {
            // Errors are logged and swallowed, and the caller is not told the request was not
            // enqueued.
            MolocoLogger.error(TAG, "Failed to enqueue crash report delivery", t)
        }
    }

    companion object {
        const val TAG = "CrashReportDelivery"
        /**
         * Waits grow 30 s, 60 s, 120 s and so on, up to WorkManager's backoff limit.
         */
        const val DEFAULT_BACKOFF_MS = 30_000L // 30 seconds, doubled exponentially
    }
}
