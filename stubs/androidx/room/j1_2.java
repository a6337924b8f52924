// Stand-in for AndroidX Room's SharedSQLiteStatement under its short name: one compiled statement reused while
// free, a fresh one while it is in use.
package androidx.room;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class j1_2 {
    private final q0_2 database;
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private volatile y8.i statement;

    public j1_2(q0_2 database) {
        this.database = database;
    }

    /** The SQL of the statement. */
    public abstract String b();

    /** Acquires the statement. */
    public y8.i a() {
        database.assertNotMainThread();
        if (lock.compareAndSet(false, true)) {
            if (statement == null) statement = database.compileStatement(b());
            return statement;
        }
        return database.compileStatement(b());
    }

    /** Releases an acquired statement. */
    public void c(y8.i released) {
        if (released == statement) lock.set(false);
    }
}
