// Stand-in for AndroidX SQLite's connection over a SupportSQLiteDatabase (androidx.sqlite:sqlite-framework): a
// statement that reads rows runs as a query, any other as an update on its first step.
package androidx.sqlite.db.framework;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SupportConnection implements x8.a_2 {
    private final SupportSQLiteDatabase db;

    public SupportConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public x8.c_2 y0(String sql) {
        return new Statement(db, sql);
    }

    /**
     * Does nothing in this stub, whereas the real AndroidX SQLite connection over a
     * SupportSQLiteDatabase closes that database.
     */
    @Override
    public void close() {
    }

    static final class Statement implements x8.c_2 {
        private final SupportSQLiteDatabase db;
        private final String sql;
        private final boolean reads;
        private final List<Object> args = new ArrayList<>();
        private Cursor cursor;
        private boolean done;

        Statement(SupportSQLiteDatabase db, String sql) {
            this.db = db;
            this.sql = sql;
            String head = sql.trim().toUpperCase(Locale.ROOT);
            reads = head.startsWith("SELECT") || head.startsWith("PRAGMA") || head.startsWith("WITH");
        }

        private void set(int index, Object value) {
            while (args.size() < index) args.add(null);
            args.set(index - 1, value);
        }

        @Override
        public void c(int index, long value) {
            set(index, value);
        }

        @Override
        public void d(double value, int index) {
            set(index, value);
        }

        @Override
        public void g(int index) {
            set(index, null);
        }

        @Override
        public void j(int index, String value) {
            set(index, value);
        }

        private void bind(SupportSQLiteProgram program) {
            for (int i = 0; i < args.size(); i++) {
                Object arg = args.get(i);
                if (arg == null) program.bindNull(i + 1);
                else if (arg instanceof Long) program.bindLong(i + 1, (Long) arg);
                else if (arg instanceof Double) program.bindDouble(i + 1, (Double) arg);
                else program.bindString(i + 1, (String) arg);
            }
        }

        @Override
        public boolean v0() {
            if (!reads) {
                if (!done) {
                    SupportSQLiteStatement statement = db.compileStatement(sql);
                    bind(statement);
                    statement.execute();
                    done = true;
                }
                return false;
            }
            if (cursor == null) {
                cursor = db.query(new SupportSQLiteQuery() {
                    @Override
                    public String getSql() {
                        return sql;
                    }

                    @Override
                    public void bindTo(SupportSQLiteProgram statement) {
                        bind(statement);
                    }

                    @Override
                    public int getArgCount() {
                        return args.size();
                    }
                });
            }
            return cursor.moveToNext();
        }

        private Cursor row() {
            if (cursor == null) throw new IllegalStateException("no row: step() was not called");
            return cursor;
        }

        @Override
        public long getLong(int index) {
            return row().getLong(index);
        }

        @Override
        public double getDouble(int index) {
            return row().getDouble(index);
        }

        @Override
        public String e0(int index) {
            return row().getString(index);
        }

        @Override
        public boolean isNull(int index) {
            return row().isNull(index);
        }

        @Override
        public int getColumnCount() {
            if (cursor == null && reads) openCursor();
            return cursor == null ? 0 : cursor.getColumnCount();
        }

        @Override
        public String getColumnName(int index) {
            if (cursor == null && reads) openCursor();
            return cursor.getColumnName(index);
        }

        /** Opens the cursor without moving to a row, so column names can be read before the first step. */
        private void openCursor() {
            v0();
            cursor.moveToPosition(-1);
        }

        @Override
        public void reset() {
            if (cursor != null) cursor.close();
            cursor = null;
            done = false;
        }

        @Override
        public void close() {
            reset();
        }
    }
}
