/*
 * Adds one to attempt_count for the row whose id is reportId, using the shared incrementAttempts
 * statement inside its own transaction, and returns Unit.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class CrashReportDeleteOldCallable implements Callable {
    public final CrashReportDao2 dao;
    public final long reportId;

    public CrashReportDeleteOldCallable(CrashReportDao2 crashReportDao2, long j) {
        this.dao = crashReportDao2;
        this.reportId = j;
    }

    @Override
    public final Object call() {
        Unit unit;
        CrashReportDao2 crashReportDao2 = this.dao;
        SharedSQLiteStatement sharedStatement = crashReportDao2.incrementAttempts;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.reportId);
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
