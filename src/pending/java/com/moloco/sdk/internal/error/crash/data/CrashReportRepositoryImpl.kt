/*
 * Stores serialized crash reports and reads them back, keeping the table within configured limits.
 * saveReport encodes a report to JSON, evicts the oldest rows so the count stays at or under
 * tunables().maxReports, then inserts, and any exception along the way yields null.
 * fetchReadyReports and deleteOlderThan run prune or delete callables against the DAO's database
 * inside a write transaction, reaching the DAO through casts to the Room implementations. tunables
 * is invoked again on each call, so changed limits take effect on the next call.
 */
package com.moloco.sdk.internal.error.crash.data

import androidx.room.CoroutinesRoom
import com.moloco.sdk.internal.error.crash.CrashReportTunables
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDao_Impl
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDeleteCallable
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalDataSource
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalDataSourceImpl
import com.moloco.sdk.internal.error.crash.data.local.CrashReportPruneCallable
import com.moloco.sdk.internal.error.crash.model.CrashJson
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.error.crash.model.StoredCrashReport

/**
 * Room-backed implementation of [CrashReportRepository].
 */
internal class CrashReportRepositoryImpl(
    private val localDataSource: CrashReportLocalDataSource,
    private val tunables: () -> CrashReportTunables = CrashReportTunablesHolder::tunables
) : CrashReportRepository {

    override fun saveReport(
        report: CrashReport,
        crashAppVersion: String,
        reportingUrl: String,
        createdAtMs: Long
    ): Long? {
        // runCatching turns a serialization, eviction or insert failure into a null result instead
        // of an exception.
        return runCatching {
            val reportJson = CrashJson.json.encodeToString(CrashReport.serializer(), report)
            // Evict the oldest reports so that the new one fits within the limit
            val out = localDataSource.countReports() - tunables().maxReports + 1
            if (out > 0) localDataSource.deleteOldestReports(out)

            // The row id from the insert, or null when nothing was inserted, becomes the result;
            // report.timestamp is scaled by 1000 for the millisecond column, so 5 becomes 5000.
            localDataSource.insertReport(
                eventId = report.eventId,
                reportJson = reportJson,
                crashAppVersion = crashAppVersion,
                reportingUrl = reportingUrl,
                crashTimestampMs = report.timestamp * 1000,
                createdAtMs = createdAtMs
            )
        }.getOrNull()
    }

    override suspend fun fetchReadyReports(nowMs: Long): List<StoredCrashReport> {
        val cfg = tunables()
        val dao = (localDataSource as CrashReportLocalDataSourceImpl).dao as CrashReportDao_Impl
        // Prune reports by age cutoff and attempt limit before reading them
        CoroutinesRoom.execute(dao.db, true, CrashReportPruneCallable(dao, nowMs - cfg.ttlMs, cfg.maxAttempts))
        // Returns every row left after pruning, oldest created_at_ms first; with nowMs 10000 and
        // ttlMs 3000, for example, the prune cutoff is 7000.
        return localDataSource.getAllReports()
    }

    override suspend fun deleteOlderThan(cutoffMs: Long) {
        val dao = (localDataSource as CrashReportLocalDataSourceImpl).dao as CrashReportDao_Impl
        // The true flag runs the delete callable inside a transaction, and the call suspends until
        // it finishes.
        CoroutinesRoom.execute(dao.db, true, CrashReportDeleteCallable(dao, cutoffMs))
    }
}
