/*
 * Reads every crash report row from a query the caller supplies and returns them as a list of
 * CrashReportEntity. call gets a Cursor from F on the DAO's database and looks up the nine column
 * indexes by name with u. It builds one entity per row, mapping a NULL in the four text columns to
 * null.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;

import androidx.room.e1_2;
import androidx.room.q0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class GetAllReportsCallable implements Callable {
    public final e1_2 query;
    public final CrashReportDao_Impl db;

    public GetAllReportsCallable(CrashReportDao_Impl dao, e1_2 query) {
        this.db = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        q0_2 database = this.db.database;
        Cursor cursor = pd.a_2.F(database, this.query);
        try {
            int idIndex = n0.f_2.u(cursor, "id");
            int eventIdIndex = n0.f_2.u(cursor, "event_id");
            int reportJsonIndex = n0.f_2.u(cursor, "report_json");
            int appVersionIndex = n0.f_2.u(cursor, "crash_app_version");
            int reportingUrlIndex = n0.f_2.u(cursor, "reporting_url");
            int timestampIndex = n0.f_2.u(cursor, "crash_timestamp_ms");
            int attemptCountIndex = n0.f_2.u(cursor, "attempt_count");
            int notBeforeIndex = n0.f_2.u(cursor, "not_before_ms");
            int createdAtIndex = n0.f_2.u(cursor, "created_at_ms");
            // getCount only sets the starting capacity; the list itself starts empty.
            ArrayList list = new ArrayList(cursor.getCount());
            // A new cursor stands before the first row, so moveToNext visits every row in the
            // query's order. With no rows, the result is an empty list, not null.
            while (cursor.moveToNext()) {
                list.add(new CrashReportEntity(cursor.getLong(idIndex), cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex), cursor.isNull(reportJsonIndex) ? null : cursor.getString(reportJsonIndex), cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex), cursor.isNull(reportingUrlIndex) ? null : cursor.getString(reportingUrlIndex), cursor.getLong(timestampIndex), cursor.getInt(attemptCountIndex), cursor.getLong(notBeforeIndex), cursor.getLong(createdAtIndex)));
            }
            return list;
        } finally {
            cursor.close();
            this.query.k();
        }
    }
}
