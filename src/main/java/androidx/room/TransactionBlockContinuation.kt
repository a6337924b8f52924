package androidx.room

import kotlinx.coroutines.CoroutineScope

/**
 * Invoke the given suspending [block] from a [CoroutineScope] that has an available
 * transaction element in its context.
 *
 * @throws IllegalStateException if the context does not have a transaction element
 */
public suspend fun <R> CoroutineScope.transactionBlock(
    block: suspend () -> R
): R {
    // The check runs before the block, so the block never runs without that context element.
    if (coroutineContext[k1_2.b] == null) {
        error("Expected a TransactionElement in the CoroutineContext but none was found.")
    }
    return block()
}
