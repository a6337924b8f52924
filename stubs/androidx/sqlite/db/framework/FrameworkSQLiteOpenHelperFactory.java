// Stand-in for AndroidX SQLite's framework implementation (androidx.sqlite:sqlite-framework): the Support* types
// over android.database.sqlite.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new Helper(configuration);
    }

    static final class Helper implements SupportSQLiteOpenHelper {
        private final Configuration configuration;
        private final SQLiteOpenHelper delegate;
        private Database wrapper;

        Helper(Configuration configuration) {
            this.configuration = configuration;
            Callback callback = configuration.callback;
            delegate = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
                @Override
                public void onConfigure(SQLiteDatabase db) {
                    callback.onConfigure(wrap(db));
                }

                @Override
                public void onCreate(SQLiteDatabase db) {
                    callback.onCreate(wrap(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onUpgrade(wrap(db), oldVersion, newVersion);
                }

                @Override
                public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onDowngrade(wrap(db), oldVersion, newVersion);
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    callback.onOpen(wrap(db));
                }
            };
        }

        synchronized Database wrap(SQLiteDatabase db) {
            if (wrapper == null || wrapper.db != db) wrapper = new Database(db);
            return wrapper;
        }

        @Override
        public String getDatabaseName() {
            return configuration.name;
        }

        /**
         * Opens directly through SQLiteOpenHelper, without the retry and recovery the library's
         * helper attempts when opening fails.
         */
        @Override
        public SupportSQLiteDatabase getWritableDatabase() {
            return wrap(delegate.getWritableDatabase());
        }

        @Override
        public SupportSQLiteDatabase getReadableDatabase() {
            return wrap(delegate.getReadableDatabase());
        }

        @Override
        public void close() {
            delegate.close();
        }
    }

    static final class Database implements SupportSQLiteDatabase {
        final SQLiteDatabase db;

        Database(SQLiteDatabase db) {
            this.db = db;
        }

        @Override
        public SupportSQLiteStatement compileStatement(String sql) {
            return new Statement(db.compileStatement(sql));
        }

        @Override
        public void beginTransaction() {
            db.beginTransaction();
        }

        @Override
        public void setTransactionSuccessful() {
            db.setTransactionSuccessful();
        }

        @Override
        public void endTransaction() {
            db.endTransaction();
        }

        @Override
        public boolean inTransaction() {
            return db.inTransaction();
        }

        @Override
        public boolean isWriteAheadLoggingEnabled() {
            return db.isWriteAheadLoggingEnabled();
        }

        @Override
        public void execSQL(String sql) {
            db.execSQL(sql);
        }

        @Override
        public void execSQL(String sql, Object[] bindArgs) {
            db.execSQL(sql, bindArgs);
        }

        @Override
        public Cursor query(String sql) {
            return query(sql, new Object[0]);
        }

        /**
         * Binds every argument as text through String.valueOf, unlike the library, which binds
         * each argument by its type; a Boolean true becomes the string "true" rather than 1, and a
         * byte array becomes its toString text rather than a blob.
         */
        @Override
        public Cursor query(String sql, Object[] bindArgs) {
            String[] args = new String[bindArgs.length];
            for (int i = 0; i < args.length; i++) args[i] = bindArgs[i] == null ? null : String.valueOf(bindArgs[i]);
            return db.rawQuery(sql, args);
        }

        @Override
        public Cursor query(SupportSQLiteQuery query) {
            return db.rawQueryWithFactory((database, driver, editTable, program) -> {
                query.bindTo(new Program(program));
                return new android.database.sqlite.SQLiteCursor(driver, editTable, program);
            }, query.getSql(), new String[0], null);
        }

        @Override
        public int getVersion() {
            return db.getVersion();
        }

        @Override
        public boolean isOpen() {
            return db.isOpen();
        }

        @Override
        public String getPath() {
            return db.getPath();
        }

        @Override
        public void close() {
            db.close();
        }
    }

    static class Program implements SupportSQLiteProgram {
        final SQLiteProgram program;

        Program(SQLiteProgram program) {
            this.program = program;
        }

        @Override
        public void bindNull(int index) {
            program.bindNull(index);
        }

        @Override
        public void bindLong(int index, long value) {
            program.bindLong(index, value);
        }

        @Override
        public void bindDouble(int index, double value) {
            program.bindDouble(index, value);
        }

        @Override
        public void bindString(int index, String value) {
            program.bindString(index, value);
        }

        @Override
        public void bindBlob(int index, byte[] value) {
            program.bindBlob(index, value);
        }

        @Override
        public void clearBindings() {
            program.clearBindings();
        }

        @Override
        public void close() {
            program.close();
        }
    }

    static final class Statement extends Program implements y8.i {
        final SQLiteStatement statement;

        Statement(SQLiteStatement statement) {
            super(statement);
            this.statement = statement;
        }

        @Override
        public void execute() {
            statement.execute();
        }

        @Override
        public int executeUpdateDelete() {
            return statement.executeUpdateDelete();
        }

        @Override
        public long executeInsert() {
            return statement.executeInsert();
        }

        @Override
        public long simpleQueryForLong() {
            return statement.simpleQueryForLong();
        }

        @Override
        public String simpleQueryForString() {
            return statement.simpleQueryForString();
        }
    }
}
