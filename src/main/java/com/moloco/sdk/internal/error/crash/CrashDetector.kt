package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.recorder.MetricsRecorder

/**
 * Crash monitor state: uncaught throwables are dispatched to [crashHandler]
 * by [CrashDetectorHandler], which then chains to [previousHandler].
 */
internal class CrashDetector(
    val crashHandler: CrashReportSender,
    val metrics: CrashReportingMetrics = CrashReportingMetrics(MetricsRecorder.getInstance()),
) : CrashMonitor {
    /**
     * Stays null unless set; the handler then exits the process with status 2 instead of chaining.
     */
    var previousHandler: Thread.UncaughtExceptionHandler? = null

    companion object
}
