// Stand-in for the Moloco SDK's client metric names (client_metrics_data.ClientMetricType): the crash filter's one metric.
package com.moloco.sdk.internal.client_metrics_data

enum class ClientMetricType {
    CrashDetected;

    val eventName: String get() = name
}
