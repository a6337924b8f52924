package androidx.room

import android.content.Intent
import app.db.props.PropsCallback
import java.util.concurrent.locks.ReentrantLock

open class x_2 {
    var props: PropsCallback? = null
    val observerMap: LinkedHashMap<b_2, Any?>
    val lock: ReentrantLock
    val database: RoomDatabase
    val tableNames: Array<out String>
    val invalidationTracker: n1_2
    val syncRunnable: w_2
    val refreshRunnable: w_2

    var intent: Intent? = null
    var serviceConnection: e0_2? = null

    val lockObject: Any

    constructor(
        database: RoomDatabase,
        shadowTablesMap: Map<String, String>,
        viewTables: Map<String, Set<String>>,
        vararg tableNames: String
    ) {
        this.database = database
        this.tableNames = tableNames
        // The tracker reports invalidated tables back through notifyInvalidatedObservers.
        this.invalidationTracker = n1_2(
            database, shadowTablesMap, viewTables,
            tableNames, database.useTempTrackingTable, ::notifyInvalidatedObservers
        )
        this.observerMap = LinkedHashMap<b_2, Any?>()
        this.lock = ReentrantLock()
        this.syncRunnable = w_2(this, 0)
        this.refreshRunnable = w_2(this, 1)

        v_2(database)

        this.lockObject = Any()
        // Assigned last, after every field has its value, because the w_2 it creates receives
        // this.
        this.invalidationTracker.k = w_2(this, 2)
    }

    /**
     * Same as the main constructor with no shadow tables and no view tables.
     */
    @Deprecated("")
    constructor(database: RoomDatabase, vararg tableNames: String) :
        this(database, emptyMap(), emptyMap(), *tableNames)

    /**
     * Notifies all the registered [b_2] observers of table invalidations.
     *
     * @param invalidatedTables The set of invalidated tables.
     */
    fun notifyInvalidatedObservers(invalidatedTables: Set<String>) {
        // Observers are called while the lock is held. Because the lock is reentrant, an observer
        // can take it again on the same thread, but changing observerMap during the loop throws
        // ConcurrentModificationException.
        lock.lock()
        try {
            for (observer in observerMap.keys) {
                if (observer.tables.any { it in invalidatedTables }) {
                    observer.onInvalidated(invalidatedTables)
                }
            }
        } finally {
            lock.unlock()
        }
    }

    suspend fun runInTransaction() {
        invalidationTracker.f()
    }

    /**
     * Base class for an invalidation observer.
     *
     * @param tables The table names to observe
     */
    abstract class b_2(val tables: Array<String>) {
        /**
         * Called when one of the observed tables is invalidated in the database.
         *
         * @param tables A set of invalidated tables.
         */
        abstract fun onInvalidated(tables: Set<String>)
    }

    companion object
}
