// Stand-in for AndroidX Room's EntityInsertionAdapter under its short name: binds an entity to the insert statement.
package androidx.room;

public abstract class o_2 extends j1_2 {
    public o_2(q0_2 database) {
        super(database);
    }

    /** Binds the entity's fields to the statement. */
    public abstract void d(y8.i statement, Object entity);

    /** Inserts the entity and returns its row id. */
    public final long e(Object entity) {
        y8.i statement = a();
        try {
            d(statement, entity);
            return statement.executeInsert();
        } finally {
            c(statement);
        }
    }
}
