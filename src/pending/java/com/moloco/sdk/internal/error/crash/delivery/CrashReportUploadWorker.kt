package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters

import com.moloco.sdk.internal.MolocoLogger

/**
 * WorkManager worker that delivers one stored crash report.
 *
 * The Worker does not upload anything by itself. It is a thin wrapper: it reads the row id and the
 * event id from the input data, checks the last-known delivery config, asks
 * [WorkerDependencies.uploadFactory] for a [PendingCrashSender] and maps the outcome to a [Result].
 */
internal class CrashReportUploadWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            // A missing row id reads as -1. That, or a missing event id, ends the run with
            // success, so malformed input is never retried.
            val rowId = inputData.getLong("crash_report_row_id", -1L)
            val eventId = inputData.getString("crash_report_event_id")

            // Config-aware startup gate: the cached enable/disable state is checked before any
            // send work. A missing or unreadable value means the config is not yet known.
            val isDeliveryEnabled = runCatching {
                val prefs = applicationContext.getSharedPreferences(
                    "moloco_crash_reporting",
                    Context.MODE_PRIVATE
                )
                // contains() tells a stored false apart from an absent key. Without it the default
                // false would stop delivery before any config was written.
                if (prefs.contains("wm_delivery_enabled")) {
                    prefs.getBoolean("wm_delivery_enabled", false)
                } else {
                    null
                }
            }.getOrNull()
            when (isDeliveryEnabled) {
                false -> {
                    MolocoLogger.info(
                        TAG,
                        "Crash report delivery disabled by last-known config — stopping"
                    )
                    // Failure is final: WorkManager does not rerun this work.
                    Result.failure()
                }

                null -> {
                    MolocoLogger.info(
                        TAG,
                        "Crash report delivery deferred — config not yet known"
                    )
                    // This shares the MAX_ATTEMPTS cap with thrown errors. runAttemptCount starts
                    // at 0, so the run seeing 10 (the eleventh) gives up instead of retrying
                    // forever.
                    if (runAttemptCount >= MAX_ATTEMPTS) Result.failure() else Result.retry()
                }

                true -> when {
                    rowId == -1L || eventId == null -> Result.success()

                    else -> {
                        val sender = WorkerDependencies.uploadFactory(applicationContext)
                        when (val outcome = sender.deliver(rowId, deliverySource = "workmanager")) {
                            is DeliveryAccepted -> Result.success()
                            is DeliveryDropped -> {
                                // Row is gone. There is nothing to retry.
                                MolocoLogger.info(
                                    TAG,
                                    "Crash report dropped: ${outcome.reason}"
                                )
                                Result.success()
                            }

                            is DeliveryRetry -> retryLater(
                                rowId = rowId,
                                retryAtMillis = outcome.retryAtMillis,
                                eventId = eventId
                            )
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Throwable is caught, so any error from the factory or sender becomes a capped retry
            // rather than a worker crash.
            MolocoLogger.error(TAG, "Crash report delivery attempt failed", e)
            if (runAttemptCount >= MAX_ATTEMPTS) Result.failure() else Result.retry()
        }
    }

    /**
     * Success is returned after re-enqueueing, so the wait follows retryAtMillis, not WorkManager
     * backoff. For example, retryAt = now + 60_000 schedules a run 60 s later.
     */
    fun retryLater(rowId: Long, retryAtMillis: Long?, eventId: String): Result {
        val now = System.currentTimeMillis()
        val retryAt = retryAtMillis

        // The sender asked for a later attempt: re-enqueue the row under its unique work name with
        // the remaining delay and finish this run successfully.
        return if (retryAt != null && retryAt > now) {
            val scheduler = WorkerDependencies.schedulerFactory(applicationContext)
            // Under the same name, APPEND_OR_REPLACE chains the new run after this one. A failed
            // or cancelled chain is replaced instead of passing its failure on.
            scheduler.enqueueDelivery(
                rowId = rowId,
                eventId = eventId,
                delayMillis = retryAt - now,
                existingWorkPolicy = ExistingWorkPolicy.APPEND_OR_REPLACE
            )
            Result.success()
        } else {
            // No schedulable hint, just let WorkManager's own backoff retry this attempt.
            Result.retry()
        }
    }

    companion object {
        const val TAG = "CrashReportUploadWorker"

        // Run attempts after which this work chain gives up.
        const val MAX_ATTEMPTS = 10
    }
}
