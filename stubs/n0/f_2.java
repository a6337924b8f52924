// Stand-in for AndroidX SQLite's SQLite.execSQL (androidx.sqlite, shortened name n0.f_2.o): runs one statement on a connection.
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
}
