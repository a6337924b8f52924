/*
 * Pairs a metrics recorder with a shared atomic reporting flag that starts false.
 */
package com.moloco.sdk.internal.client_metrics_data

import com.moloco.sdk.acm.recorder.MetricsRecorder
import java.util.concurrent.atomic.AtomicBoolean

internal class MetricsGate(val metricsRecorder: MetricsRecorder) {
    val isReporting = AtomicBoolean(false)

    companion object
}
