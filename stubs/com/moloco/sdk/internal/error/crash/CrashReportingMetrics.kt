// Stand-in for the Moloco SDK's crash-reporting metrics (crash.CrashReportingMetrics): an internal error of the crash
// pipeline is recorded, under its reason, in the metrics recorder it is built with.
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.adcache.MetricEvent

internal class CrashReportingMetrics(private val recorder: MetricsRecorder) {
    fun reportInternalError(reason: String) {
        recorder.record(MetricEvent(reason))
    }
}
