/*
 * Builds an insert adapter and five reusable SQL statements for the crash_reports table, all bound
 * to one RoomDatabase. The update and delete Callables in this package each acquire one of these
 * statements, bind its arguments, run it inside a transaction and release it.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CrashReportDao2 implements CrashReportDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertReport;
    public final SharedSQLiteStatement deleteOldest;
    public final SharedSQLiteStatement incrementAttempts;
    public final SharedSQLiteStatement updateNotBefore;
    public final SharedSQLiteStatement deleteById;
    public final SharedSQLiteStatement deleteExpired;

    public CrashReportDao2(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertReport = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final String createQuery() {
                // INSERT OR IGNORE skips, without raising an error, a row that would break a
                // constraint such as a duplicate key. nullif(?, 0) binds NULL in place of an id of
                // 0, while a nonzero id such as 7 is inserted as given.
                return "INSERT OR IGNORE INTO `crash_reports` (`id`,`event_id`,`report_json`,`crash_app_version`,`reporting_url`,`crash_timestamp_ms`,`attempt_count`,`not_before_ms`,`created_at_ms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                CrashReportEntity crashReportEntity = (CrashReportEntity) entity;
                // Positions 1 to 9 follow the insert's column order, so a change to either must be
                // mirrored in the other.
                statement.bindLong(1, crashReportEntity.id);
                String str = crashReportEntity.eventId;
                // Nullable strings go through bindNull rather than passing null to bindString.
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                String str2 = crashReportEntity.reportJson;
                if (str2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str2);
                }
                String str3 = crashReportEntity.crashAppVersion;
                if (str3 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str3);
                }
                String str4 = crashReportEntity.reportingUrl;
                if (str4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str4);
                }
                statement.bindLong(6, crashReportEntity.crashTimestampMs);
                statement.bindLong(7, crashReportEntity.attemptCount);
                statement.bindLong(8, crashReportEntity.notBeforeMs);
                statement.bindLong(9, crashReportEntity.createdAtMs);
            }
        };
        this.deleteOldest = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                // Deletes the N earliest-created rows, N being the bound limit: with ten rows and
                // a limit of 3, the three smallest created_at_ms go. SQLite treats a negative
                // limit as no limit, which removes every row.
                return "DELETE FROM crash_reports WHERE id IN (SELECT id FROM crash_reports ORDER BY created_at_ms ASC LIMIT ?)";
            }
        };
        this.incrementAttempts = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                return "UPDATE crash_reports SET attempt_count = attempt_count + 1 WHERE id = ?";
            }
        };
        this.updateNotBefore = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                // Parameter 1 is the new not_before_ms and parameter 2 the row id, the order in
                // which CrashReportDeleteRangeCallable binds them.
                return "UPDATE crash_reports SET not_before_ms = ? WHERE id = ?";
            }
        };
        this.deleteById = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                return "DELETE FROM crash_reports WHERE id = ?";
            }
        };
        this.deleteExpired = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public final String createQuery() {
                // A row goes if either test holds. With 1000 and 3 bound, a row created at 900 is
                // removed, one created at 1200 with 3 attempts is removed, and one created at 1200
                // with 2 attempts stays.
                return "DELETE FROM crash_reports WHERE created_at_ms < ? OR attempt_count >= ?";
            }
        };
    }
}
