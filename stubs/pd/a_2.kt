// Stand-in for the Kotlin standard library under its shortened name: durations; and for AndroidX Room's
// DBUtil.dropFtsSyncTriggers (n) and performBlocking (D), query (F), and the query context of RoomDatabase (u).
package pd

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object a_2 {
    /** Runs [query] on [db] and gives its cursor (Room's DBUtil.query). */
    @JvmStatic
    fun F(db: androidx.room.q0_2, query: androidx.room.e1_2): android.database.Cursor = (db as androidx.room.RoomDatabase).query(query)

    /** The value in the unit as a duration (toDuration). */
    @JvmStatic
    fun M(value: Int, unit: DurationUnit): Duration = value.toDuration(unit)

    /** Drops Room's FTS content-sync triggers before a migration (dropFtsSyncTriggers). */
    @JvmStatic
    fun n(connection: x8.a_2) {
        val triggers = ArrayList<String>()
        val statement = connection.y0("SELECT name FROM sqlite_master WHERE type = 'trigger'")
        try {
            while (statement.v0()) triggers.add(statement.e0(0))
        } finally {
            statement.close()
        }
        for (trigger in triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) n0.f_2.o(connection, "DROP TRIGGER IF EXISTS $trigger")
        }
    }

    /** Runs block on the database's connection, in a transaction when inTransaction (DBUtil.performBlocking). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun D(db: androidx.room.q0_2, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? =
        androidx.room.util.DBUtil.performBlocking(db, isReadOnly, inTransaction, block as Function1<x8.a_2, Any?>)

    /** The context a query (or, with inTransaction, a transaction) of the database runs in. */
    @JvmStatic
    fun u(db: androidx.room.RoomDatabase, inTransaction: Boolean): kotlin.coroutines.CoroutineContext = db.getQueryContext()
}
