/*
 * Removes crash_reports rows created before createdBeforeMs, or whose attempt_count has reached
 * limit, using the DAO's deleteOldStatement. Unlike the other writes, it returns the Integer that
 * x() gives, not Unit.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.j1_2;
import androidx.room.q0_2;

import java.util.concurrent.Callable;

public class PruneReportsCallable implements Callable {

    public final CrashReportDao_Impl db;
    public final long createdBeforeMs;
    public final int limit;

    public PruneReportsCallable(CrashReportDao_Impl dao, long createdBeforeMs, int limit) {
        this.db = dao;
        this.createdBeforeMs = createdBeforeMs;
        this.limit = limit;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        j1_2 sharedStatement = this.db.deleteOldStatement;
        y8.i statement = sharedStatement.a();
        // createdBeforeMs fills the first placeholder and limit the second. With 1000 and 3, a row
        // created at 999 or with three attempts goes.
        statement.c(1, this.createdBeforeMs);
        statement.c(2, this.limit);
        q0_2 database = this.db.database;
        database.beginTransaction();
        try {
            Integer deleted = statement.x();
            database.setTransactionSuccessful();
            return deleted;
        } finally {
            database.endTransaction();
            sharedStatement.c(statement);
        }
    }
}
