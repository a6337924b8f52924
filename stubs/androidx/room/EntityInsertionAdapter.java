// Stand-in for AndroidX Room's EntityInsertionAdapter: inserts entities with the DAO's generated statement.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Offers only single-entity inserts, whereas Room's class also inserts arrays and iterables.
 */
public abstract class EntityInsertionAdapter<T> extends o_2 {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    protected abstract String createQuery();

    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    @Override
    public String b() {
        return createQuery();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void d(y8.i statement, Object entity) {
        bind(statement, (T) entity);
    }

    public SupportSQLiteStatement acquire() {
        return a();
    }

    public void release(SupportSQLiteStatement statement) {
        c((y8.i) statement);
    }

    public final void insert(T entity) {
        e(entity);
    }

    public final long insertAndReturnId(T entity) {
        return e(entity);
    }
}
