/*
 * Receives the result of a script evaluated in the bridge's WebView. It records a completion
 * metric and then logs the returned result, which may be null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import android.webkit.ValueCallback
import com.moloco.sdk.adcache.MetricEvent
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricType

internal class ReadyEventCallback(
    private val bridge: TemplateBridgeImpl
) : ValueCallback<String?> {
    override fun onReceiveValue(result: String?) {
        bridge.metricsRecorder.record(
            MetricEvent(ClientMetricType.TemplateBridgeNotifyReadyCompleted.metricName).apply {
                // Attachment is read when the callback fires, not when the script was sent.
                addAttribute("attached", bridge.webView.isAttachedToWindow.toString())
            },
        )
        MolocoLogger.info("TemplateBridgeImpl", "notifyReadyEvent call completed, result: $result")
    }
}
