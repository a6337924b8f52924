// Stand-in for AndroidX SQLite's SupportSQLiteDatabase: a database connection.
package androidx.sqlite.db;

import android.database.Cursor;

/**
 * Declares only part of the library interface; insert, update and delete, for example, are absent.
 */
public interface SupportSQLiteDatabase extends java.io.Closeable {
    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    Cursor query(String sql);

    Cursor query(String sql, Object[] bindArgs);

    Cursor query(SupportSQLiteQuery query);

    int getVersion();

    boolean isOpen();

    String getPath();

    /** execSQL. */
    default void w(String sql) {
        execSQL(sql);
    }

    boolean isWriteAheadLoggingEnabled();
}
