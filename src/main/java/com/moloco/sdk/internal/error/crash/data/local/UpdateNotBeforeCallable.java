/*
 * Sets not_before_ms for one crash_reports row through the shared notBeforeStatement. It runs
 * inside a transaction and returns Unit.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.j1_2;
import androidx.room.q0_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class UpdateNotBeforeCallable implements Callable {
    public final CrashReportDao_Impl db;
    public final long notBeforeMs;
    public final long id;

    public UpdateNotBeforeCallable(CrashReportDao_Impl dao, long notBeforeMs, long id) {
        this.db = dao;
        this.notBeforeMs = notBeforeMs;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        j1_2 sharedStatement = this.db.notBeforeStatement;
        y8.i statement = sharedStatement.a();
        // notBeforeMs takes position 1 and id position 2, matching SET not_before_ms = ? WHERE id
        // = ?; swapping them would store the id as the time.
        statement.c(1, this.notBeforeMs);
        statement.c(2, this.id);
        q0_2 database = this.db.database;
        database.beginTransaction();
        try {
            statement.x();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            sharedStatement.c(statement);
        }
    }
}
