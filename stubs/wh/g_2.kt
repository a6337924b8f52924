// Stand-in for AndroidX Room's DBUtil under a shortened name (wh): runs a query block against the database.
package wh

import androidx.room.q0_2

object g_2 {
    /** Runs [block] on [db], inside a transaction when [inTransaction]; the block's result is returned. */
    @JvmStatic
    fun y(db: q0_2, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>): Any? {
        @Suppress("UNCHECKED_CAST")
        val body = block as Function1<Any?, Any?>
        return if (inTransaction) db.runInTransaction<Any?> { body(db) } else body(db)
    }

    /** The suspending form of [y]; this stand-in finishes at once. */
    @JvmStatic
    fun z(db: q0_2, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>, continuation: tu.a_2): Any? =
        y(db, isReadOnly, inTransaction, block)

    /** query: runs [query] on [db] and hands back its cursor. */
    @JvmStatic
    fun A(db: androidx.room.RoomDatabase, query: androidx.sqlite.db.SupportSQLiteQuery): android.database.Cursor = db.query(query)

    /** dropFtsSyncTriggers: drops the FTS content-sync triggers Room made, before a migration. */
    @JvmStatic
    fun o(connection: x8.a_2) {
        val names = ArrayList<String>()
        val statement = connection.y0("SELECT name FROM sqlite_master WHERE type = 'trigger'")
        try {
            while (statement.v0()) names.add(statement.e0(0))
        } finally {
            statement.close()
        }
        for (name in names) {
            if (!name.startsWith("room_fts_content_sync_")) continue
            val drop = connection.y0("DROP TRIGGER IF EXISTS $name")
            try {
                drop.v0()
            } finally {
                drop.close()
            }
        }
    }
}
