/*
 * Sets not_before_ms to the given value for the row whose id is reportId, through the shared
 * updateNotBefore statement in its own transaction, and returns Unit.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class CrashReportDeleteRangeCallable implements Callable {
    public final CrashReportDao2 dao;
    public final long notBeforeMs;
    public final long reportId;

    public CrashReportDeleteRangeCallable(CrashReportDao2 crashReportDao2, long j, long j2) {
        this.dao = crashReportDao2;
        this.notBeforeMs = j;
        this.reportId = j2;
    }

    @Override
    public final Object call() {
        Unit unit;
        CrashReportDao2 crashReportDao2 = this.dao;
        SharedSQLiteStatement sharedStatement = crashReportDao2.updateNotBefore;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The constructor's first long fills parameter 1 and the second fills parameter 2,
        // matching the query's SET value then WHERE id order; for example, (5000, 12) sets row
        // 12's not_before_ms to 5000.
        statement.bindLong(1, this.notBeforeMs);
        statement.bindLong(2, this.reportId);
        RoomDatabase roomDatabase = crashReportDao2.database;
        roomDatabase.beginTransaction();
        try {
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            unit = Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            sharedStatement.release(statement);
        }
        return unit;
    }
}
