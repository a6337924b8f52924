package com.moloco.sdk.internal.error.crash.delivery

import android.content.Context
import lambdas.ContextLambda

/**
 * Holder for the reassignable factories that create delivery collaborators from a [Context].
 *
 * - [uploaderFactory] → the [CrashReportUploader] used by [CrashReportUploadWorker].
 * - [schedulerFactory] → the [CrashDeliveryScheduler] used to re-enqueue delayed deliveries.
 */
public object DeliveryProviders {

    /** Factory for the [CrashReportUploader] used by [CrashReportUploadWorker]. */
    @Volatile var uploaderFactory: (Context) -> Any? = ContextLambda(13)

    /** Factory for the [CrashDeliveryScheduler] used by [CrashReportUploadWorker]. */
    @Volatile var schedulerFactory: (Context) -> Any? = ContextLambda(14)
}
