package com.moloco.sdk.internal.configs

/**
 * Configuration for operational metrics.
 */
internal data class OperationalMetricsConfig(
    /**
     * URL endpoint for metrics reporting.
     */
    val reportingUrl: String,

    /**
     * Periodic reporting interval in seconds.
     */
    val pollingIntervalSeconds: Int,
)
