// Stand-in for the androidx.sqlite driver's SQLiteConnection under its shortened name: hands on to android.database.sqlite.SQLiteDatabase.
package x8;

import android.database.sqlite.SQLiteDatabase;

public class a_2 {
    public final SQLiteDatabase database;

    public a_2(SQLiteDatabase database) {
        this.database = database;
    }

    /** Prepares a statement (prepare). */
    public c_2 y0(String sql) {
        return new c_2(database, sql);
    }
}
