/*
 * Builds the SQL statements for the crash_reports table once, against the database given to the
 * constructor, and keeps each in a final field. The Callable classes for delete, increment,
 * not-before and old-row removal read database and one statement field. Each fills the statement's
 * positions, runs it inside a transaction, and hands the statement back through c. Reads do not
 * use these fields; their query comes from outside.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.j1_2;
import androidx.room.o_2;
import androidx.room.q0_2;

public final class CrashReportDao_Impl implements CrashReportDao {
    public final q0_2 database;
    public final j1_2 deleteOldStatement;
    public final j1_2 deleteStatement;
    public final o_2 insertStatement;
    public final j1_2 incrementStatement;
    public final j1_2 notBeforeStatement;
    public final j1_2 pruneStatement;

    public CrashReportDao_Impl(q0_2 roomDatabase) {
        this.database = roomDatabase;
        // Positions 1 to 9 follow the INSERT's column list, from id to created_at_ms. The four
        // string fields call g instead of G when null, so G never gets null. The five numeric
        // fields go through c without a check.
        this.insertStatement = new o_2(roomDatabase) {
            @Override // androidx.room.o_2
            public void d(y8.i statement, Object obj) {
                CrashReportEntity crashReportEntity = (CrashReportEntity) obj;
                statement.c(1, crashReportEntity.id);
                String str = crashReportEntity.eventId;
                if (str == null) {
                    statement.g(2);
                } else {
                    statement.G(2, str);
                }
                String str2 = crashReportEntity.reportJson;
                if (str2 == null) {
                    statement.g(3);
                } else {
                    statement.G(3, str2);
                }
                String str3 = crashReportEntity.crashAppVersion;
                if (str3 == null) {
                    statement.g(4);
                } else {
                    statement.G(4, str3);
                }
                String str4 = crashReportEntity.reportingUrl;
                if (str4 == null) {
                    statement.g(5);
                } else {
                    statement.G(5, str4);
                }
                statement.c(6, crashReportEntity.crashTimestampMs);
                statement.c(7, crashReportEntity.attemptCount);
                statement.c(8, crashReportEntity.notBeforeMs);
                statement.c(9, crashReportEntity.createdAtMs);
            }

            @Override // androidx.room.j1_2
            public String b() {
                // nullif turns an id of 0 into NULL and keeps any other id. OR IGNORE makes SQLite
                // skip a row that breaks a constraint instead of failing.
                return "INSERT OR IGNORE INTO `crash_reports` (`id`,`event_id`,`report_json`,`crash_app_version`,`reporting_url`,`crash_timestamp_ms`,`attempt_count`,`not_before_ms`,`created_at_ms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this.pruneStatement = new j1_2(roomDatabase) {
            @Override // androidx.room.j1_2
            public String b() {
                // Removes the N rows with the smallest created_at_ms, N being the LIMIT value;
                // with 3 and five rows, the three oldest go.
                return "DELETE FROM crash_reports WHERE id IN (SELECT id FROM crash_reports ORDER BY created_at_ms ASC LIMIT ?)";
            }
        };
        this.incrementStatement = new j1_2(roomDatabase) {
            @Override // androidx.room.j1_2
            public String b() {
                return "UPDATE crash_reports SET attempt_count = attempt_count + 1 WHERE id = ?";
            }
        };
        this.notBeforeStatement = new j1_2(roomDatabase) {
            @Override // androidx.room.j1_2
            public String b() {
                return "UPDATE crash_reports SET not_before_ms = ? WHERE id = ?";
            }
        };
        this.deleteStatement = new j1_2(roomDatabase) {
            @Override // androidx.room.j1_2
            public String b() {
                return "DELETE FROM crash_reports WHERE id = ?";
            }
        };
        this.deleteOldStatement = new j1_2(roomDatabase) {
            @Override // androidx.room.j1_2
            public String b() {
                // The two conditions are joined by OR. With 1000 and 3, a row created at 999 goes,
                // and so does one created at 5000 with attempt_count 3.
                return "DELETE FROM crash_reports WHERE created_at_ms < ? OR attempt_count >= ?";
            }
        };
    }
}
