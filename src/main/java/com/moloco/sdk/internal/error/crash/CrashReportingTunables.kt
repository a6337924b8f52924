package com.moloco.sdk.internal.error.crash

/**
 * Operational limits for the crash pipeline that can be tuned server-side via SDK config
 * feature flags (see [loadTunables]). Missing or malformed flag values fall back to the
 * matching field of [DEFAULT].
 */
internal data class CrashReportingTunables(
    val maxStoredReports: Int,
    val maxDeliveryAttempts: Int,
    val reportTtlMs: Long,
    val maxAnrsPerScan: Int,
    val maxThreadsPerAnr: Int,
    val maxFramesPerStack: Int,
    val maxCauseChainDepth: Int,
) {
    companion object {
        /**
         * reportTtlMs is 10 days: 10 × 86,400,000 = 864,000,000 ms. Every default lies inside the
         * range that loadTunables clamps to.
         */
        val DEFAULT =
            CrashReportingTunables(
                maxStoredReports = 20,
                maxDeliveryAttempts = 10,
                reportTtlMs = 10L * 24 * 60 * 60 * 1000,
                maxAnrsPerScan = 5,
                maxThreadsPerAnr = 40,
                maxFramesPerStack = 250,
                maxCauseChainDepth = 20,
            )
    }
}
