// Stand-in for AndroidX Room's RoomSQLiteQuery: a query text with its bound arguments.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    private final String sql;
    private final Object[] args;

    protected RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount + 1];
    }

    /**
     * Always builds a new query, unlike Room, which reuses one from a shared pool when a pooled
     * query has room for the arguments.
     */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    /** acquire. */
    public static RoomSQLiteQuery a(int argCount, String sql) {
        return acquire(sql, argCount);
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return args.length - 1;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        for (int i = 1; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) statement.bindNull(i);
            else if (arg instanceof Long) statement.bindLong(i, (Long) arg);
            else if (arg instanceof Double) statement.bindDouble(i, (Double) arg);
            else if (arg instanceof String) statement.bindString(i, (String) arg);
            else statement.bindBlob(i, (byte[]) arg);
        }
    }

    @Override
    public void bindNull(int index) {
        args[index] = null;
    }

    @Override
    public void bindLong(int index, long value) {
        args[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        args[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        args[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        args[index] = value;
    }

    @Override
    public void clearBindings() {
        java.util.Arrays.fill(args, null);
    }

    @Override
    public void close() {
    }

    /**
     * Only clears the bindings; Room also returns the query to its pool here.
     */
    public void release() {
        clearBindings();
    }

    /** release. */
    public void l() {
        release();
    }
}
