package com.moloco.sdk.internal.configs

/**
 * Configuration for crash reporting.
 */
internal data class CrashReportingConfig(
    /**
     * Whether crash reporting is enabled.
     */
    val enabled: Boolean,

    /**
     * URL endpoint for crash reporting.
     */
    val url: String,
)
