// Stand-in for the androidx.sqlite driver's SQLiteStatement under its shortened name: binds values, then steps through a query's rows or runs a write once.
package x8;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

public class c_2 implements AutoCloseable {
    private final SQLiteDatabase database;
    private final String sql;
    private final List<Object> args = new ArrayList<>();
    private Cursor cursor;
    private boolean done;

    public c_2(SQLiteDatabase database, String sql) {
        this.database = database;
        this.sql = sql;
    }

    private void bind(int index, Object value) {
        while (args.size() < index) args.add(null);
        args.set(index - 1, value);
    }

    /** Binds a long (bindLong); indexes start at 1. */
    public void c(int index, long value) { bind(index, value); }

    /** Binds a double (bindDouble). */
    public void d(int index, double value) { bind(index, value); }

    /** Binds NULL (bindNull). */
    public void g(int index) { bind(index, null); }

    /** Binds a string (bindText). */
    public void j(int index, String value) { bind(index, value); }

    private boolean isQuery() {
        String head = sql.trim().toUpperCase();
        return head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
    }

    /** Moves to the next row of a query and says whether there is one; runs any other statement once and returns false (step). */
    public boolean v0() {
        if (isQuery()) {
            if (cursor == null) {
                String[] strings = new String[args.size()];
                for (int i = 0; i < strings.length; i++) strings[i] = args.get(i) == null ? null : String.valueOf(args.get(i));
                cursor = database.rawQuery(sql, strings);
            }
            return cursor.moveToNext();
        }
        if (!done) {
            database.execSQL(sql, args.toArray());
            done = true;
        }
        return false;
    }

    /** The text of a column of the current row (getText). */
    public String e0(int column) { return cursor.getString(column); }

    public long getLong(int column) { return cursor.getLong(column); }

    public double getDouble(int column) { return cursor.getDouble(column); }

    public boolean isNull(int column) { return cursor.isNull(column); }

    public int getColumnCount() {
        ensureCursor();
        return cursor.getColumnCount();
    }

    public String getColumnName(int column) {
        ensureCursor();
        return cursor.getColumnName(column);
    }

    private void ensureCursor() {
        if (cursor == null && isQuery()) {
            v0();
            cursor.moveToPosition(-1);
        }
    }

    @Override
    public void close() {
        if (cursor != null) cursor.close();
    }
}
