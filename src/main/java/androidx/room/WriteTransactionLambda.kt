/*
 * Suspend lambda that passes its database and QueryBlock to a helper with flags true and false,
 * and returns that helper's result.
 */
package androidx.room

import kotlinx.coroutines.CoroutineScope
import queries.QueryBlock

class WriteTransactionLambda(val database: RoomDatabase, val transactionBlock: QueryBlock) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return pd.a_2.D(database, true, false, transactionBlock)
    }
}
