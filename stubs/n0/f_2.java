// Stand-in for AndroidX SQLite's SQLite.execSQL (androidx.sqlite, shortened name n0.f_2.o): runs one statement on a connection; u is Room's CursorUtil.getColumnIndexOrThrow; b is another build's HorizontalDivider.
package n0;

public final class f_2 {
    private f_2() {
    }

    public static void o(x8.a_2 connection, String sql) {
        x8.c_2 statement = connection.y0(sql);
        try {
            statement.v0();
        } finally {
            statement.close();
        }
    }

    /** The index of the named column, or IllegalArgumentException when the cursor has none (Room's CursorUtil.getColumnIndexOrThrow). */
    public static int u(android.database.Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }

    /** Compose's HorizontalDivider of another build (modifier, thickness, packed colour): the plain-view renderer draws no divider, as HorizontalDivider does not. */
    public static void b(Object modifier, float thickness, long color, Object composer, int flags, int mask) {
    }
}
