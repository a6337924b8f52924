// Stand-in for the Moloco SDK's ANR records (crash.anr.AnrReport, crash.anr.ExitRecord): a found ANR report with the key
// reports are sorted by, and one app-exit record as ActivityManager gives it (reason, time, importance, description and
// the trace stream, if any).
package com.moloco.sdk.internal.error.crash.anr

import java.io.InputStream

class AnrReport(@JvmField val sortKey: Long)

class ExitRecord(
    @JvmField val reason: Int,
    @JvmField val timestamp: Long,
    @JvmField val importance: Int,
    @JvmField val description: String?,
    @JvmField val traceStream: InputStream?,
)
