/*
 * Reads at most one crash report from a query the caller supplies and turns it into a
 * CrashReportEntity. call gets a Cursor from F on the DAO's database and looks up every column
 * index by name. It builds an entity from the first row only and returns null when the cursor has
 * no rows.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;

import androidx.room.e1_2;
import androidx.room.q0_2;

import java.util.concurrent.Callable;

public class FindReportCallable implements Callable {
    public final e1_2 query;
    public final CrashReportDao_Impl db;

    public FindReportCallable(CrashReportDao_Impl dao, e1_2 query) {
        this.db = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        q0_2 database = this.db.database;
        Cursor cursor = pd.a_2.F(database, this.query);
        try {
            // Each index comes from u with a column name. The nine indexes feed the constructor in
            // the same order as the insert's columns, from id to created_at_ms.
            int idIndex = n0.f_2.u(cursor, "id");
            int eventIdIndex = n0.f_2.u(cursor, "event_id");
            int reportJsonIndex = n0.f_2.u(cursor, "report_json");
            int appVersionIndex = n0.f_2.u(cursor, "crash_app_version");
            int reportingUrlIndex = n0.f_2.u(cursor, "reporting_url");
            int timestampIndex = n0.f_2.u(cursor, "crash_timestamp_ms");
            int attemptCountIndex = n0.f_2.u(cursor, "attempt_count");
            int notBeforeIndex = n0.f_2.u(cursor, "not_before_ms");
            int createdAtIndex = n0.f_2.u(cursor, "created_at_ms");
            CrashReportEntity crashReportEntity = null;
            // Rows after the first are ignored. The four text columns become null when isNull says
            // so; the others are read with getLong, except attempt_count, which is read with
            // getInt.
            if (cursor.moveToFirst()) {
                CrashReportEntity entity = new CrashReportEntity(cursor.getLong(idIndex), cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex), cursor.isNull(reportJsonIndex) ? null : cursor.getString(reportJsonIndex), cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex), cursor.isNull(reportingUrlIndex) ? null : cursor.getString(reportingUrlIndex), cursor.getLong(timestampIndex), cursor.getInt(attemptCountIndex), cursor.getLong(notBeforeIndex), cursor.getLong(createdAtIndex));
                crashReportEntity = entity;
            }
            return crashReportEntity;
        } finally {
            cursor.close();
            this.query.k();
        }
    }
}
