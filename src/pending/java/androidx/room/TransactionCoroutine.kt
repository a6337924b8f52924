package androidx.room

import results.ResultScope
import results.ResultUtils

/**
 * Executes the specified [block] in a database transaction. The transaction will be marked as
 * successful unless an exception is thrown.
 *
 * @param block The block to execute.
 * @return The value returned by [block].
 */
public suspend inline fun <R> RoomDatabase.runInTransaction(crossinline block: suspend () -> R): R {
    beginTransaction()
    return try {
        // This is only reached when block returns normally. If block throws, the transaction is
        // never marked successful and endTransaction rolls it back.
        block().also { setTransactionSuccessful() }
    } finally {
        // This runs on both success and exception, so beginTransaction is always paired.
        endTransaction()
    }
}

/**
 * Returns a block that calls [ResultScope.awaitAll] on [scope] with [results].
 */
public fun awaitAllBlock(scope: ResultScope, results: ResultUtils): suspend () -> Any? = {
    scope.awaitAll(results)
}
