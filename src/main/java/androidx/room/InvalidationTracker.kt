/*
 * Wraps a RoomDatabase around a p1_2 instance built from the database, the shadow-table and view
 * maps, the table names, the temp-tracking flag and a callback reference; a() and the runnable h
 * forward to it, and the secondary constructor passes empty maps. syncTriggersBlock maps each
 * operation's ordinal to a call on the tracker.
 */
package androidx.room

import android.content.Intent
import s8.a_2
import java.util.concurrent.locks.ReentrantLock

open class InvalidationTracker internal constructor(
    private val a: RoomDatabase,
    shadowTablesMap: Map<String, String>,
    viewTables: Map<String, Set<String>>,
    internal vararg val b: String
) {

    /**
     * Declared ahead of both init blocks because Kotlin runs property initializers and init blocks
     * in declaration order, and the second init block writes c.k.
     */
    private val c: p1_2 = p1_2(
        a,
        shadowTablesMap,
        viewTables,
        b,
        a.useTempTrackingTable,
        ::notifyInvalidatedObservers
    )

    private val d = LinkedHashMap<String, Int>()
    private val e = ReentrantLock()
    var f: a_2? = null
    var i: Intent? = null
    var j: e0_2? = null

    suspend fun a() {
        c.f()
    }

    private fun notifyInvalidatedObservers(tables: Set<String>) {
    }

    private val g = Runnable {
    }

    private val h = Runnable {
        c.e()
    }

    init {
        v_2(a)
    }

    private val k = Any()

    init {
        c.k = Runnable {
        }
    }

    abstract class Observer(internal val tables: Array<String>) {
        abstract fun onInvalidated(tables: Set<String>)
    }

    companion object {}

    internal constructor(
        database: RoomDatabase,
        vararg tableNames: String
    ) : this(
        database,
        emptyMap(),
        emptyMap(),
        *tableNames
    )
}

/**
 * Returns a block that applies each table's pending operation on [connection], using the
 * table's position in [operations] as its index.
 */
internal fun syncTriggersBlock(
    operations: Array<h0_2>,
    tracker: p1_2,
    connection: o1_2
): suspend m1_2.() -> Unit = {
    operations.forEachIndexed { index, operation ->
        when (operation.ordinal) {
            0 -> Unit
            1 -> tracker.c(connection, index)
            // The index is the operation's position in the array, so an operation at position 2
            // with ordinal 2 calls d(connection, 2).
            2 -> tracker.d(connection, index)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
