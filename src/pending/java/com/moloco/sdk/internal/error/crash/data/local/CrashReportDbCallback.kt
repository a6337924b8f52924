/*
 * Supplies the open-time hooks for the crash report database: creating and dropping the
 * crash_reports table, reacting to open, and checking that the table on disk matches the expected
 * layout. It receives the CrashReportDb_Impl it serves so it can hand over the opened database and
 * reach the registered callbacks. On open it stores the database and initializes invalidation
 * tracking before any registered callback's onOpen runs. The schema written in createAllTables and
 * the layout checked in onValidateSchema describe the same table, so both must change together.
 */
package com.moloco.sdk.internal.error.crash.data.local

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
internal class CrashReportDbCallback(
    private val database: CrashReportDb_Impl,
    version: Int
) : RoomOpenHelper.Delegate(version) {
    override fun createAllTables(db: d9.b_2) {
        // Each row gets an autoincrement id, and every other column is NOT NULL, so an insert must
        // supply all of them.
        db.w("CREATE TABLE IF NOT EXISTS `crash_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `report_json` TEXT NOT NULL, `crash_app_version` TEXT NOT NULL, `reporting_url` TEXT NOT NULL, `crash_timestamp_ms` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL, `not_before_ms` INTEGER NOT NULL, `created_at_ms` INTEGER NOT NULL)")
        // The unique index allows at most one row per event_id.
        db.w("CREATE UNIQUE INDEX IF NOT EXISTS `index_crash_reports_event_id` ON `crash_reports` (`event_id`)")
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547f3eceacee21c07afe841edb491b6d')")
    }

    override fun dropAllTables(db: d9.b_2) {
        db.w("DROP TABLE IF EXISTS `crash_reports`")
        if (database.callbacks() != null) {
            for (_i in database.callbacks()!!.indices) {
                database.callbacks()!![_i] as RoomDatabase.Callback
            }
        }
    }

    override fun onCreate(db: d9.b_2) {
        if (database.callbacks() != null) {
            for (_i in database.callbacks()!!.indices) {
                database.callbacks()!![_i] as RoomDatabase.Callback
            }
        }
    }

    override fun onOpen(db: d9.b_2) {
        // Order matters: invalidation tracking and the registered callbacks run against a database
        // already stored on the instance.
        database.setDatabase(db)
        database.internalInitInvalidationTracker(db)
        if (database.callbacks() != null) {
            for (_i in database.callbacks()!!.indices) {
                (database.callbacks()!![_i] as RoomDatabase.Callback).onOpen(db)
            }
        }
    }

    override fun onPreMigrate(db: d9.b_2) {
        wh.g_2.o(e9.a_2(db))
    }

    override fun onPostMigrate(db: d9.b_2) {
    }

    override fun onValidateSchema(
        db: d9.b_2
    ): RoomOpenHelper.ValidationResult {
        // Every column entry repeats the name and type used in the CREATE TABLE statement;
        // changing one without the other makes validation fail on the next open.
        val _columnsCrashReports = mutableMapOf<String, x8.o_2.a_2>()
        _columnsCrashReports.put("id", x8.o_2.a_2("id", "INTEGER", true, 1, null, 1))
        _columnsCrashReports.put("event_id", x8.o_2.a_2("event_id", "TEXT", true, 0, null, 1))
        _columnsCrashReports.put("report_json", x8.o_2.a_2("report_json", "TEXT", true, 0, null, 1))
        _columnsCrashReports.put("crash_app_version", x8.o_2.a_2("crash_app_version", "TEXT", true, 0, null, 1))
        _columnsCrashReports.put("reporting_url", x8.o_2.a_2("reporting_url", "TEXT", true, 0, null, 1))
        _columnsCrashReports.put("crash_timestamp_ms", x8.o_2.a_2("crash_timestamp_ms", "INTEGER", true, 0, null, 1))
        _columnsCrashReports.put("attempt_count", x8.o_2.a_2("attempt_count", "INTEGER", true, 0, null, 1))
        _columnsCrashReports.put("not_before_ms", x8.o_2.a_2("not_before_ms", "INTEGER", true, 0, null, 1))
        _columnsCrashReports.put("created_at_ms", x8.o_2.a_2("created_at_ms", "INTEGER", true, 0, null, 1))
        val _foreignKeysCrashReports = mutableSetOf<x8.o_2.c_2>()
        val _indicesCrashReports = mutableSetOf<x8.o_2.d_2>()
        // The only expected index is the unique ascending one on event_id, and no foreign keys are
        // expected.
        _indicesCrashReports.add(x8.o_2.d_2("index_crash_reports_event_id", true, listOf("event_id"), listOf("ASC")))
        val _infoCrashReports = x8.o_2("crash_reports", _columnsCrashReports, _foreignKeysCrashReports, _indicesCrashReports)
        val _existingCrashReports = x8.o_2.a(db, "crash_reports")
        // On any difference, validation fails with a message that prints the expected and found
        // layouts; otherwise it passes with no message.
        if (!_infoCrashReports.equals(_existingCrashReports)) {
            return RoomOpenHelper.ValidationResult(false, "crash_reports(com.moloco.sdk.internal.error.crash.data.local.CrashReportEntity).\n"
                    + " Expected:\n" + _infoCrashReports + "\n"
                    + " Found:\n" + _existingCrashReports)
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }
}
