// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper: opens a database file, creating or upgrading its schema.
package androidx.sqlite.db;

import android.content.Context;

public interface SupportSQLiteOpenHelper extends java.io.Closeable {
    String getDatabaseName();

    SupportSQLiteDatabase getWritableDatabase();

    SupportSQLiteDatabase getReadableDatabase();

    @Override
    void close();

    /**
     * Has no onCorruption hook, which the library's Callback provides.
     */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public void onConfigure(SupportSQLiteDatabase db) {
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            throw new android.database.sqlite.SQLiteException("Can't downgrade database from version " + oldVersion + " to " + newVersion);
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        public Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            final Context context;
            /** Database file name (null for in-memory). */
            public String b;
            /** Schema callback. */
            public Callback c;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder name(String name) {
                b = name;
                return this;
            }

            public Builder callback(Callback callback) {
                c = callback;
                return this;
            }

            /**
             * Builds even with no callback set, unlike the library, which throws
             * IllegalArgumentException when the callback is missing.
             */
            public Configuration build() {
                return new Configuration(context, b, c);
            }

            /** build. */
            public Configuration a() {
                return build();
            }
        }
    }

    interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);

        /** create. */
        default SupportSQLiteOpenHelper a(Configuration configuration) {
            return create(configuration);
        }
    }
}
