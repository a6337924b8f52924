package androidx.room

import kotlinx.coroutines.CoroutineScope

class NonNullQueryLambda(val database: RoomDatabase, val block: Function1<*, *>) : suspend (CoroutineScope) -> Any? {
    /**
     * The return type is non-null, so a null result becomes EmptyResultSetException.
     */
    override suspend fun invoke(scope: CoroutineScope): Any {
        // Runs the query and fails when it yields no result
        return pd.a_2.D(database, true, false, block)
            ?: throw EmptyResultSetException("Query returned empty result set.")
    }
}
