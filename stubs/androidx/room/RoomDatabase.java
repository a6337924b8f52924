// Stand-in for AndroidX Room's RoomDatabase: opens the generated schema through a SupportSQLiteOpenHelper on
// Android's SQLite and runs the DAO's SQL and transactions on it.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.sqlite.db.framework.SupportConnection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public abstract class RoomDatabase extends q0_2 {
    protected volatile SupportSQLiteDatabase mDatabase;
    protected List<Callback> mCallbacks;
    /** Read by the invalidation tracker: whether its tracking table is a TEMP table. */
    public boolean useTempTrackingTable = true;
    private SupportSQLiteOpenHelper openHelper;
    private Object invalidationTracker;
    private boolean allowMainThreadQueries;

    public void init(DatabaseConfiguration configuration) {
        // The builder's callbacks are only stored here and never invoked, whereas Room calls their
        // onCreate and onOpen when the database is created and opened.
        mCallbacks = configuration.callbacks;
        allowMainThreadQueries = configuration.allowMainThreadQueries;
        openHelper = createOpenHelper(configuration);
        RoomOpenDelegate delegate = openHelper == null ? createOpenDelegate() : null;
        if (delegate instanceof b1_2) {
            openHelper = configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(
                    configuration.context, configuration.name, new DelegateCallback((b1_2) delegate, configuration.requireMigration)));
        }
        if (openHelper == null) {
            throw new IllegalStateException("The generated database opens no SupportSQLiteOpenHelper: " + getClass().getName());
        }
        invalidationTracker = createInvalidationTracker();
    }

    /** Makes the helper that creates and opens the schema. */
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return null;
    }

    /** The schema delegate of newer generated code. */
    public RoomOpenDelegate createOpenDelegate() {
        return null;
    }

    protected abstract Object createInvalidationTracker();

    public Object getInvalidationTracker() {
        return invalidationTracker;
    }

    /** Starts change tracking on a newly opened database; the tracker here has nothing to set up. */
    public void internalInitInvalidationTracker(Object database) {
    }

    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    private SupportSQLiteDatabase db() {
        return openHelper.getWritableDatabase();
    }

    public boolean isOpen() {
        SupportSQLiteDatabase db = mDatabase;
        return db != null && db.isOpen();
    }

    public void close() {
        openHelper.close();
    }

    @Override
    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /**
     * Checks nothing here, whereas Room's version throws when blocking database access runs on a
     * coroutine context inherited from a suspending transaction.
     */
    @Override
    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(SupportSQLiteQuery query) {
        assertNotMainThread();
        return db().query(query);
    }

    public Cursor query(String sql, Object[] args) {
        assertNotMainThread();
        return db().query(sql, args);
    }

    @Override
    y8.i compileStatement(String sql) {
        assertNotMainThread();
        return (y8.i) db().compileStatement(sql);
    }

    @Override
    public void beginTransaction() {
        assertNotMainThread();
        db().beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        db().endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return db().inTransaction();
    }

    @Override
    public <V> V runInTransaction(Callable<V> body) {
        beginTransaction();
        try {
            V result = body.call();
            setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            // Wraps a checked exception in a RuntimeException here, whereas Room rethrows the
            // original exception unwrapped.
            throw new RuntimeException(e);
        } finally {
            endTransaction();
        }
    }

    public void runInTransaction(Runnable body) {
        runInTransaction(() -> {
            body.run();
            return null;
        });
    }

    /** Creates, migrates and opens the schema of newer generated code through its delegate's connection steps. */
    private static final class DelegateCallback extends SupportSQLiteOpenHelper.Callback {
        private final b1_2 delegate;
        private final boolean requireMigration;

        DelegateCallback(b1_2 delegate, boolean requireMigration) {
            super(delegate.version);
            this.delegate = delegate;
            this.requireMigration = requireMigration;
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            SupportConnection connection = new SupportConnection(db);
            delegate.a(connection);
            b1_2.a_2 result = delegate.g(connection);
            if (!result.a) throw new IllegalStateException("Pre-packaged database has an invalid schema: " + result.b);
            delegate.c(connection);
        }

        @Override
        public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            // Applies none of the builder's added migrations, unlike Room: any version change
            // throws here unless destructive migration was allowed on the builder.
            if (requireMigration) {
                throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
            }
            SupportConnection connection = new SupportConnection(db);
            delegate.b(connection);
            delegate.a(connection);
        }

        @Override
        public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            String found = null;
            try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
                if (cursor.moveToFirst()) found = cursor.getString(0);
            } catch (RuntimeException e) {
                found = null;
            }
            if (found != null && !delegate.identityHash.equals(found) && !delegate.legacyIdentityHash.equals(found)) {
                throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number.");
            }
            delegate.d(new SupportConnection(db));
        }
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<Callback> callbacks = new ArrayList<>();
        private final List<Migration> migrations = new ArrayList<>();
        /** Allows queries on the main thread. */
        public boolean j;
        private boolean destructiveMigration;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> allowMainThreadQueries() {
            j = true;
            return this;
        }

        public Builder<T> fallbackToDestructiveMigration() {
            destructiveMigration = true;
            return this;
        }

        public Builder<T> addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder<T> addMigrations(Migration... added) {
            Collections.addAll(migrations, added);
            return this;
        }

        public T build() {
            T db;
            try {
                String implName = klass.getName().replace('$', '_') + "_Impl";
                @SuppressWarnings("unchecked")
                Class<T> impl = (Class<T>) Class.forName(implName, true, klass.getClassLoader());
                java.lang.reflect.Constructor<T> constructor = impl.getDeclaredConstructor();
                constructor.setAccessible(true);
                db = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot find implementation for " + klass.getCanonicalName(), e);
            }
            db.init(new DatabaseConfiguration(context, name, new FrameworkSQLiteOpenHelperFactory(),
                    callbacks, j, migrations, destructiveMigration));
            return db;
        }
    }

    /** The coroutine context Room runs suspend queries in: the I/O dispatcher. */
    public kotlin.coroutines.CoroutineContext getQueryContext() {
        return kotlinx.coroutines.Dispatchers.getIO();
    }

    private kotlinx.coroutines.CoroutineScope coroutineScope;

    /** The scope Room launches its query coroutines in: a supervisor job on the query context. */
    public synchronized kotlinx.coroutines.CoroutineScope getCoroutineScope() {
        if (coroutineScope == null) {
            coroutineScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
                    getQueryContext().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
        }
        return coroutineScope;
    }

    public boolean isOpenInternal() {
        return isOpen();
    }
}
