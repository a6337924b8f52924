// Stand-in for the Moloco SDK's client-metrics recorder (acm.recorder.MetricsRecorder): one shared recorder that keeps the
// metric events it is given, in order; no metrics server is reached here, so they are recorded, not sent.
package com.moloco.sdk.acm.recorder

import com.moloco.sdk.adcache.MetricEvent
import java.util.concurrent.CopyOnWriteArrayList

class MetricsRecorder {
    val recorded: MutableList<MetricEvent> = CopyOnWriteArrayList()

    fun record(event: MetricEvent) {
        recorded.add(event)
    }

    companion object {
        private val instance = MetricsRecorder()

        @JvmStatic
        fun getInstance(): MetricsRecorder = instance
    }
}
