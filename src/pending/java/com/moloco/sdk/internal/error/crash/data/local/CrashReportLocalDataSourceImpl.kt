/*
 * Reads and writes crash_reports rows through the Room DAO, casting it to CrashReportDao_Impl to
 * reach its database, insert adapter and shared delete statement. Counting, inserting and deleting
 * run on the calling thread and first assert that no suspending transaction is active.
 * getAllReports and getReportById suspend and run query callables with a cancellation signal.
 * Writes are wrapped in transactions that commit only if the statement finishes without throwing,
 * and rows read back are mapped field for field into StoredCrashReport.
 */
package com.moloco.sdk.internal.error.crash.data.local

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.moloco.sdk.internal.error.crash.model.StoredCrashReport

/**
 * Room-backed implementation of [CrashReportLocalDataSource].
 *
 * Delegates to [CrashReportDao] for persistence and maps [CrashReportEntity] to [StoredCrashReport]
 * for domain-facing reads.
 */
internal class CrashReportLocalDataSourceImpl(
    val dao: CrashReportDao
) : CrashReportLocalDataSource {

    override fun countReports(): Int {
        val daoImpl = dao as CrashReportDao_Impl
        val query = RoomSQLiteQuery.a(0, "SELECT COUNT(*) FROM crash_reports")
        val database = daoImpl.db
        database.assertNotSuspendingTransaction()
        val cursor = wh.g_2.A(database, query)
        try {
            // An empty result cursor yields 0 rather than an error, and the finally block closes
            // the cursor and releases the query on both paths.
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.l()
        }
    }

    override suspend fun getAllReports(): List<StoredCrashReport> {
        val daoImpl = dao as CrashReportDao_Impl
        // Ascending created_at_ms puts the oldest report first.
        val query = RoomSQLiteQuery.a(0, "SELECT * FROM crash_reports ORDER BY created_at_ms ASC")
        val signal = CancellationSignal()
        val entities: List<CrashReportEntity> =
            CoroutinesRoom.a(daoImpl.db, signal, CrashReportListCallable(daoImpl, query))
        return entities.map { it.toDomain() }
    }

    override fun insertReport(
        eventId: String,
        reportJson: String,
        crashAppVersion: String,
        reportingUrl: String,
        crashTimestampMs: Long,
        createdAtMs: Long
    ): Long? {
        val entity = CrashReportEntity(
            eventId = eventId,
            reportJson = reportJson,
            crashAppVersion = crashAppVersion,
            reportingUrl = reportingUrl,
            crashTimestampMs = crashTimestampMs,
            createdAtMs = createdAtMs
        )
        val daoImpl = dao as CrashReportDao_Impl
        val database = daoImpl.db
        database.assertNotSuspendingTransaction()
        // The transaction is marked successful only after the insert returns, so an exception
        // leaves it to be rolled back in endTransaction.
        database.beginTransaction()
        val rowId = try {
            val adapter = daoImpl.insertAdapter
            val statement: androidx.sqlite.db.SupportSQLiteStatement = adapter.acquire()
            val id = try {
                adapter.bind(statement, entity)
                statement.C()
            } finally {
                // The statement goes back to the adapter even when binding or inserting throws, so
                // it can be acquired again.
                adapter.release(statement)
            }
            database.setTransactionSuccessful()
            id
        } finally {
            database.endTransaction()
        }
        // A row id of -1 means that nothing was inserted
        return if (rowId == -1L) null else rowId
    }

    override fun deleteOldestReports(count: Int) {
        val daoImpl = dao as CrashReportDao_Impl
        val database = daoImpl.db
        database.assertNotSuspendingTransaction()
        val sharedStatement = daoImpl.deleteOldestStatement
        val statement: androidx.sqlite.db.SupportSQLiteStatement = sharedStatement.acquire()
        // count is widened to Long before it is passed to the statement, and the same shared
        // statement object is reused across calls.
        statement.c(1, count.toLong())
        database.beginTransaction()
        try {
            statement.x()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // Release happens after endTransaction on success or failure, which returns the shared
            // statement for the next caller.
            sharedStatement.release(statement)
        }
    }

    override suspend fun getReportById(id: Long): StoredCrashReport? {
        val daoImpl = dao as CrashReportDao_Impl
        val query = RoomSQLiteQuery.a(1, "SELECT * FROM crash_reports WHERE id = ?")
        // The id fills the single placeholder in the query.
        query.bindLong(1, id)
        val signal = CancellationSignal()
        val entity: CrashReportEntity? =
            CoroutinesRoom.a(daoImpl.db, signal, CrashReportByIdCallable(daoImpl, query))
        // A null entity stays null instead of being mapped.
        return entity?.toDomain()
    }

    private fun CrashReportEntity.toDomain(): StoredCrashReport {
        return StoredCrashReport(
            id = id,
            eventId = eventId,
            reportJson = reportJson,
            crashAppVersion = crashAppVersion,
            reportingUrl = reportingUrl,
            crashTimestampMs = crashTimestampMs,
            attemptCount = attemptCount,
            notBeforeMs = notBeforeMs,
            createdAtMs = createdAtMs
        )
    }

    companion object
}
