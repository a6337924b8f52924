/*
 * Receives the result of the notifyReadyEvent JavaScript call as a WebView ValueCallback. It
 * records a completion metric tagged with whether the bridge's WebView is attached to a window,
 * then logs the raw result.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import android.webkit.ValueCallback

import com.moloco.sdk.acm.MetricEvent
import com.moloco.sdk.acm.recorder.MetricsRecorderImpl
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.MetricEventType

/**
 * ReadyCallback for when the notifyReadyEvent call completes
 */
internal class ReadyCallback(
    private val templateBridge: TemplateBridgeImpl
) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        val success = (value as String?)
        val recorder = templateBridge.metricsRecorder
        val event = MetricEvent(MetricEventType.TemplateBridgeNotifyReadyCompleted.eventName)
        // Attachment is read when the result arrives, not when the call was issued.
        event.withTag("attached", templateBridge.webView.isAttachedToWindow.toString())
        (recorder as MetricsRecorderImpl).record(event)

        // The result is only logged and nothing branches on it, so a null result still records the
        // metric.
        MolocoLogger.info("TemplateBridgeImpl", "notifyReadyEvent call completed, result: $success")
    }
}
