/*
 * Decides whether an uncaught throwable involves SDK code by scanning the stack frames of the
 * throwable and its causes. On the first frame whose class SdkClassFilter accepts, it records a
 * CrashDetected metric and forwards the throwable to the error reporter. If no frame matches, it
 * only logs an app crash.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.adcache.MetricEvent
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricType
import com.moloco.sdk.internal.error.api.ErrorReporter
import com.moloco.sdk.internal.error.crash.filters.ExceptionFilter
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Routes uncaught throwables whose stack traces contain SDK classes to [ErrorReporter.onCrash].
 */
internal class CrashFilter(
    private val exceptionFilters: List<ExceptionFilter>,
    private val errorReporter: ErrorReporter,
    private val metricsRecorder: MetricsRecorder,
) : CrashReportSender {

    override fun onCrash(crash: Throwable) {
        // With an empty filter list nothing is scanned, so only the app-crash log below runs.
        for (filter in exceptionFilters) {
            // Walk the cause chain (at most 20 levels, stopping on cycles) looking for SDK frames
            val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
            var current: Throwable? = crash
            var depth = 0
            while (current != null && depth < 20 && seen.add(current)) {
                for (element in current.stackTrace) {
                    if (SdkClassFilter.isSdkClass(element.className)) {
                        MolocoLogger.error("MolocoSDKExceptionFilter", "SDK detected in stacktrace")
                        metricsRecorder.record(MetricEvent(ClientMetricType.CrashDetected.eventName))
                        // The original crash is reported, not the cause whose frame matched.
                        errorReporter.onCrash(crash)
                        return
                    }
                }
                current = current.cause
                depth++
            }
        }
        MolocoLogger.error("CrashHandlerService", "App Crashed")
        return
    }
}
