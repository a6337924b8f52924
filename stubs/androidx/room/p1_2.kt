// Stand-in for AndroidX Room's trigger-based invalidation tracker (minified, p1_2), which the first commit's
// InvalidationTracker builds: the tables marked invalid since the last refresh; b hands them over and clears them,
// e hands them to the tracker's callback. No SQLite triggers are installed: c/d only record which tables are tracked.
package androidx.room

import kotlin.coroutines.Continuation

class p1_2(
    @JvmField val database: RoomDatabase,
    @JvmField val shadowTablesMap: Map<String, String>,
    @JvmField val viewTables: Map<String, Set<String>>,
    @JvmField val tableNames: Array<out String>,
    @JvmField val useTempTable: Boolean,
    private val onInvalidated: (Set<String>) -> Unit
) {
    @JvmField val invalidated = HashSet<String>()

    /** The indices (in tableNames) of the tables being tracked. */
    @JvmField val tracked = HashSet<Int>()

    /** Runs when the tracker is told that a remote invalidation came in. */
    @JvmField var k: Runnable? = null

    /** Syncs the tracking state with the observers; with no triggers there is nothing to sync. */
    suspend fun f() {}

    /** Hands the tables invalidated since the last refresh to the tracker's callback. */
    fun e() {
        val tables = synchronized(invalidated) { HashSet(invalidated).also { invalidated.clear() } }
        if (tables.isNotEmpty()) onInvalidated(tables)
    }

    /** Starts tracking the table at index. */
    fun c(connection: o1_2, index: Int) { synchronized(tracked) { tracked.add(index) } }

    /** Stops tracking the table at index. */
    fun d(connection: o1_2, index: Int) { synchronized(tracked) { tracked.remove(index) } }

    companion object {
        @JvmStatic
        fun b(tracker: p1_2, continuation: Continuation<*>): Any? = synchronized(tracker.invalidated) {
            HashSet(tracker.invalidated).also { tracker.invalidated.clear() }
        }
    }
}
