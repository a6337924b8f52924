// Stand-in for AndroidX SQLite's SupportSQLiteStatement under its short name (package y8), as Room's short-named
// adapters hand it out.
package y8;

import androidx.sqlite.db.SupportSQLiteStatement;

public interface i extends SupportSQLiteStatement {
    /** bindLong. */
    default void c(int index, long value) {
        bindLong(index, value);
    }

    /** bindNull. */
    default void g(int index) {
        bindNull(index);
    }

    /** bindString. */
    default void G(int index, String value) {
        bindString(index, value);
    }

    /** executeUpdateDelete. */
    default int x() {
        return executeUpdateDelete();
    }

    /** executeInsert. */
    default long C() {
        return executeInsert();
    }
}
