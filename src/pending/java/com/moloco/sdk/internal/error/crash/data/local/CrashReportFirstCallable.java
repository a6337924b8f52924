/*
 * Runs a given Room query and maps the first row of its cursor to a CrashReportEntity, returning
 * null when there are no rows. The cursor is closed and the query released whatever happens.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public class CrashReportFirstCallable implements Callable {
    public final CrashReportDao2 dao;
    public final RoomSQLiteQuery roomQuery;

    public CrashReportFirstCallable(CrashReportDao2 crashReportDao2, RoomSQLiteQuery query) {
        this.dao = crashReportDao2;
        this.roomQuery = query;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase;
        RoomSQLiteQuery query;
        CrashReportEntity crashReportEntity;
        CrashReportDao2 crashReportDao2 = this.dao;
        roomDatabase = crashReportDao2.database;
        query = this.roomQuery;
        Cursor cursor = wh.g_2.A(roomDatabase, query);
        try {
            // The nine ints from vp.h_2.y, one per column name, are the cursor positions each
            // field below is read from.
            int idIndex = vp.h_2.y(cursor, "id");
            int eventIdIndex = vp.h_2.y(cursor, "event_id");
            int reportJsonIndex = vp.h_2.y(cursor, "report_json");
            int crashAppVersionIndex = vp.h_2.y(cursor, "crash_app_version");
            int reportingUrlIndex = vp.h_2.y(cursor, "reporting_url");
            int crashTimestampIndex = vp.h_2.y(cursor, "crash_timestamp_ms");
            int attemptCountIndex = vp.h_2.y(cursor, "attempt_count");
            int notBeforeIndex = vp.h_2.y(cursor, "not_before_ms");
            int createdAtIndex = vp.h_2.y(cursor, "created_at_ms");
            // Rows after the first are never read.
            if (cursor.moveToFirst()) {
                // Arguments follow the insert's column order. The four text columns become null
                // when they are NULL in the row, and attempt_count is read as int while the other
                // numbers are read as long.
                crashReportEntity = new CrashReportEntity(cursor.getLong(idIndex), cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex), cursor.isNull(reportJsonIndex) ? null : cursor.getString(reportJsonIndex), cursor.isNull(crashAppVersionIndex) ? null : cursor.getString(crashAppVersionIndex), cursor.isNull(reportingUrlIndex) ? null : cursor.getString(reportingUrlIndex), cursor.getLong(crashTimestampIndex), cursor.getInt(attemptCountIndex), cursor.getLong(notBeforeIndex), cursor.getLong(createdAtIndex));
            } else {
                crashReportEntity = null;
            }
            return crashReportEntity;
        } finally {
            cursor.close();
            // Because the query is released after one run, each instance serves a single call.
            query.release();
        }
    }
}
