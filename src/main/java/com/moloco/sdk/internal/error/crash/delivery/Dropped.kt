package com.moloco.sdk.internal.error.crash.delivery

/** Terminal outcome: the report is dropped and its delivery is not retried. */
public class Dropped(public val reason: String) : DeliveryOutcome {
    /**
     * CrashReportUploadWorker logs the reason and finishes without retrying.
     */
    public companion object
}
