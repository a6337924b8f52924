package com.moloco.sdk.internal.error.crash.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/**
 * Reads ApplicationExitInfo records from ActivityManager.
 *
 * Only elements touching [ActivityManager.getHistoricalProcessExitReasons]
 * live here. The rest of the pipeline works with plain [ExitRecord]s.
 */
internal class AppExitInfoSource(
    private val context: Context,
    private val sdkIntProvider: () -> Int = { Build.VERSION.SDK_INT },
) : AnrReporter {

    override fun loadRecentExits(): List<ExitRecord> {
        // Historical exit reasons are only available from API 30.
        if (sdkIntProvider() < 30) return emptyList()
        // Any failure while reading yields an empty list, so that scan then reports nothing.
        return try {
            readExitRecords()
        } catch (e: Throwable) {
            emptyList()
        }
    }

    fun readExitRecords(): List<ExitRecord> {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            ?: return emptyList()
        // A null package means this app's own package, pid 0 means every process, and at most 16
        // records are returned.
        return am.getHistoricalProcessExitReasons(null, 0, 16).map { exit ->
            ExitRecord(
                reason = exit.reason,
                timestamp = exit.timestamp,
                importance = exit.importance,
                description = exit.description,
                traceStream = runCatching { exit.traceInputStream }.getOrNull(),
            )
        }
    }
}
