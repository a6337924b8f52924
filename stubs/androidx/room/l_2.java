// Stand-in for AndroidX Room's EntityDeleteOrUpdateAdapter (short name): binds an entity to the generated UPDATE or
// DELETE and runs it.
package androidx.room;

public abstract class l_2 {
    /** The SQL. */
    public abstract String b();

    /** Binds the entity's fields. */
    public abstract void a(x8.c_2 statement, Object entity);

    /** handle. */
    public final void c(x8.a_2 connection, Object entity) {
        if (entity == null) return;
        x8.c_2 statement = connection.y0(b());
        try {
            a(statement, entity);
            statement.v0();
        } finally {
            statement.close();
        }
    }
}
