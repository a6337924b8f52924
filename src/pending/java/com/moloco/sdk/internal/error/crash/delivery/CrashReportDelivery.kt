/*
 * Schedules crash report uploads as persistent background work named after each report's event id,
 * and re-schedules stored reports after asking the repository to evict expired ones.
 * requeuePending turns each row returned by the repository into a call to enqueueDelivery with the
 * remaining wait and policy h_2.KEEP. enqueueDelivery builds a request for CrashReportUploadWorker
 * that carries the row id and event id as input data, then submits it through the injected
 * PersistentWorker. Any throwable is logged and swallowed, so callers never see a failure.
 */
package com.moloco.sdk.internal.error.crash.delivery

import androidx.work.a_2
import androidx.work.e_2
import androidx.work.f_2
import androidx.work.h_2
import androidx.work.w_2
import androidx.work.y_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.CrashReportRepositoryImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentWorker
import java.util.concurrent.TimeUnit

/**
 * [CrashDeliveryScheduler] backed by [PersistentWorker].
 *
 * **Construction**: callers inject a [PersistentWorker] impl and a [CrashReportRepositoryImpl].
 *
 * - Deliveries run as unique work per event id, require a connected network and retry
 *   with exponential backoff
 * - [requeuePending] re-enqueues the pending reports returned by the repository
 */
public class CrashReportDelivery(
    private val persistentWorker: PersistentWorker,
    private val repository: CrashReportRepositoryImpl,
    private val nowMillis: () -> Long = System::currentTimeMillis,
) : CrashDeliveryScheduler {

    override suspend fun requeuePending() {
        // The current time goes to evictExpired, and only the rows it returns are re-enqueued.
        val rows = repository.evictExpired(nowMillis())
        for (row in rows) {
            // The clock is read again for each row, so each delay is measured at the moment that
            // row is enqueued.
            val now = nowMillis()
            // A start time that has already passed gives a negative delay, which is clamped to 0:
            // start 10_000 at now 12_000 gives -2_000 and then 0, while start 15_000 gives 3_000
            // ms.
            val delay = row.startTimeMillis - now
            // The row's timestampMillis is passed as the row id.
            enqueueDelivery(
                rowId = row.timestampMillis,
                eventId = row.eventId,
                delayMillis = if (delay >= 0L) delay else 0L,
                policy = h_2.KEEP,
            )
        }
    }

    override fun enqueueDelivery(
        rowId: Long,
        eventId: String,
        delayMillis: Long,
        policy: h_2,
    ) {
        try {
            val request = y_2.a_2(CrashReportUploadWorker::class.java)
                .f(
                    e_2.a_2()
                        .apply { c = w_2.CONNECTED }
                        .a()
                )
                .e(a_2.EXPONENTIAL, 30_000L)
                .h(
                    f_2.a_2()
                        .apply {
                            // These key strings must match whatever code reads the request's input
                            // data.
                            b(rowId, "crash_report_row_id")
                            b(eventId, "crash_report_event_id")
                        }
                        .a()
                )
                .apply {
                    // A delay of zero or less sets no initial delay.
                    if (delayMillis > 0L) {
                        g(delayMillis, TimeUnit.MILLISECONDS)
                    }
                }
                .b()
            // Two enqueues for the same event id share this name, and the policy argument decides
            // between them.
            persistentWorker.enqueueUniqueWork(
                "moloco_crash_report_$eventId",
                policy,
                request,
            )
        } catch (e: Throwable) {
            // A Throwable is caught, so Errors are swallowed too, and nothing is rethrown.
            MolocoLogger.error("CrashReportDelivery", "Failed to enqueue crash report delivery", e)
        }
    }

    public companion object
}
