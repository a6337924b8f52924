// Stand-in for AndroidX Room's SharedSQLiteStatement: a DAO statement reused between calls.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement extends j1_2 {
    public SharedSQLiteStatement(RoomDatabase database) {
        super(database);
    }

    protected abstract String createQuery();

    @Override
    public String b() {
        return createQuery();
    }

    public SupportSQLiteStatement acquire() {
        return a();
    }

    public void release(SupportSQLiteStatement statement) {
        c((y8.i) statement);
    }
}
