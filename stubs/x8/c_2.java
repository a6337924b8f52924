// Stand-in for AndroidX SQLite's SQLiteStatement (androidx.sqlite, short name in package x8): bind, step, read columns.
package x8;

public interface c_2 extends AutoCloseable {
    /** bindLong. */
    void c(int index, long value);

    /** bindDouble (value first). */
    void d(double value, int index);

    /** bindNull. */
    void g(int index);

    /** bindText. */
    void j(int index, String value);

    /** step: true while a row is available. */
    boolean v0();

    long getLong(int index);

    double getDouble(int index);

    /** getText. */
    String e0(int index);

    boolean isNull(int index);

    int getColumnCount();

    String getColumnName(int index);

    /** reset: the statement runs again from its first row on the next step. */
    void reset();

    @Override
    void close();
}
