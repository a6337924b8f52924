// Stand-in for AndroidX SQLite's SQLiteConnection (androidx.sqlite, short name in package x8): prepares statements.
package x8;

public interface a_2 extends AutoCloseable {
    /** prepare. */
    c_2 y0(String sql);

    @Override
    void close();
}
