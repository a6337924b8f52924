package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context

import androidx.work.WorkManager

import com.moloco.sdk.internal.error.crash.data.CrashReportRepositoryImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.WorkManagerPersistentWork

/**
 * Mutable choice points read by [CrashReportUploadWorker] at the point of use, so a bootstrap or
 * test can install its own sender and scheduler before the first Worker run.
 */
internal object WorkerDependencies {
    @Volatile
    var uploadFactory: (Context) -> PendingCrashSender =
        { context -> DefaultPendingCrashSender(context) }

    /**
     * This is read only when the sender asks for a later attempt.
     */
    @Volatile
    var schedulerFactory: (Context) -> CrashReportDeliverer =
        { context ->
            CrashReportWorkScheduler(
                WorkManagerPersistentWork(WorkManager.getInstance(context)),
                CrashReportRepositoryImpl(context)
            )
        }
}
