/*
 * Runs the shared deleteExpired statement in its own transaction and returns the number of rows it
 * removed as an Integer.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public class CrashReportIdCountCallable implements Callable {
    public final CrashReportDao2 dao;
    public final long reportId;
    public final int limit;

    public CrashReportIdCountCallable(CrashReportDao2 crashReportDao2, long j, int i) {
        this.dao = crashReportDao2;
        this.reportId = j;
        this.limit = i;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase;
        Integer num;
        CrashReportDao2 crashReportDao2 = this.dao;
        SharedSQLiteStatement sharedStatement = crashReportDao2.deleteExpired;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // The value held in reportId fills the created_at_ms cutoff, and limit fills the attempt
        // ceiling; for example, 1000 and 3 delete rows created before 1000 or with at least 3
        // attempts.
        statement.bindLong(1, this.reportId);
        statement.bindLong(2, this.limit);
        roomDatabase = crashReportDao2.database;
        roomDatabase.beginTransaction();
        try {
            num = statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back when the delete threw, and the statement is released in
            // every case.
            roomDatabase.endTransaction();
            sharedStatement.release(statement);
        }
        return num;
    }
}
