// Stand-in for AndroidX Room's RoomDatabase (androidx.room:room-runtime) under its short name: the transaction
// calls the generated DAO code makes. RoomDatabase implements it.
package androidx.room;

import java.util.concurrent.Callable;

public abstract class q0_2 {
    public abstract void beginTransaction();

    public abstract void setTransactionSuccessful();

    public abstract void endTransaction();

    public abstract boolean inTransaction();

    public abstract void assertNotMainThread();

    public abstract void assertNotSuspendingTransaction();

    public abstract <V> V runInTransaction(Callable<V> body);

    abstract y8.i compileStatement(String sql);

    /** Makes the helper that creates and opens the schema; RoomDatabase and the generated databases give it. */
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }
}
