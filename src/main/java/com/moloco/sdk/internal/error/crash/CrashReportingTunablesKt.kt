package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.services.config.ConfigService

/**
 * Parses a per-field feature flag (Int only) from [configService], clamping it
 * to the declared [range] and falling back to [defaultValue] if the flag is
 * absent, non-numeric, or throws on read.
 *
 * The raw flag value is a string; surrounding whitespace is trimmed before parsing.
 */
private fun readIntFlag(
    configService: ConfigService,
    featureFlagName: String,
    defaultValue: Int,
    range: IntRange,
): Int {
    // runCatching also covers a featureFlags read that throws. Trimming lets " 30 " parse as 30,
    // while "abc" becomes null and falls back to the default.
    val raw = runCatching { configService.featureFlags[featureFlagName]?.trim()?.toIntOrNull() }.getOrNull()
    // An out-of-range value is clamped rather than replaced: 500 with 1..200 gives 200, and 0
    // gives 1. The default itself is returned unclamped.
    return raw?.coerceIn(range) ?: defaultValue
}

/**
 * Reads the [CrashReportingTunables]. Missing / unparseable flags are replaced by the
 * same field in [CrashReportingTunables.DEFAULT]; parsed values are clamped to their range.
 */
internal fun ConfigService.loadTunables(): CrashReportingTunables {
    val d = CrashReportingTunables.DEFAULT
    // The TTL flag is given in days. Its default is 864,000,000 / 86,400,000 = 10. The day count
    // is multiplied by a Long, so the maximum of 90 days gives 7,776,000,000 ms without Int
    // overflow.
    return CrashReportingTunables(
        maxStoredReports =
            readIntFlag(
                this,
                "CrashReportingMaxStoredReports",
                d.maxStoredReports,
                1..200,
            ),
        maxDeliveryAttempts =
            readIntFlag(
                this,
                "CrashReportingMaxDeliveryAttempts",
                d.maxDeliveryAttempts,
                1..50,
            ),
        reportTtlMs =
            readIntFlag(
                this,
                // keep reportTtlMs logically equal to d.reportTtlMs after unit conversion
                "CrashReportingReportTtlDays",
                (d.reportTtlMs / (24 * 60 * 60 * 1000)).toInt(),
                1..90,
            ) * (24L * 60 * 60 * 1000),
        maxAnrsPerScan =
            readIntFlag(
                this,
                "CrashReportingMaxAnrsPerScan",
                d.maxAnrsPerScan,
                1..16,
            ),
        maxThreadsPerAnr =
            readIntFlag(
                this,
                "CrashReportingMaxThreadsPerAnr",
                d.maxThreadsPerAnr,
                1..250,
            ),
        maxFramesPerStack =
            readIntFlag(
                this,
                "CrashReportingMaxFramesPerStack",
                d.maxFramesPerStack,
                1..250,
            ),
        maxCauseChainDepth =
            readIntFlag(
                this,
                "CrashReportingMaxCauseDepth",
                d.maxCauseChainDepth,
                1..20,
            ),
    )
}
