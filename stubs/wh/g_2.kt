// Stand-in for AndroidX Room's DBUtil under a shortened name (wh): runs a query block against the database.
package wh

import androidx.room.q0_2
import kotlin.coroutines.Continuation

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
    fun z(db: q0_2, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<*, *>, continuation: Continuation<Any?>): Any? =
        y(db, isReadOnly, inTransaction, block)
}
