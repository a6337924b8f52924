/*
 * Deletes the crash_reports row with the given id. call takes the DAO's shared deleteStatement,
 * places the id at position 1, runs it with x() between beginTransaction and endTransaction, and
 * returns Unit.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.j1_2;
import androidx.room.q0_2;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class DeleteReportCallable implements Callable {
    public final CrashReportDao_Impl db;
    public final long id;

    public DeleteReportCallable(CrashReportDao_Impl dao, long id) {
        this.db = dao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        j1_2 sharedStatement = this.db.deleteStatement;
        y8.i statement = sharedStatement.a();
        statement.c(1, this.id);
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
