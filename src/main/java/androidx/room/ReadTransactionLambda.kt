/*
 * Suspend lambda that passes its database and block to a helper with flags false and true, then
 * returns Unit.
 */
package androidx.room

import kotlinx.coroutines.CoroutineScope

class ReadTransactionLambda(val database: RoomDatabase, val block: Function1<*, *>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        pd.a_2.D(database, false, true, block)
        return Unit
    }
}
