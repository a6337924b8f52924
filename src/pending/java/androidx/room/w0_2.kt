/*
 * Runs the stored suspend block only when the caller's coroutine context holds an element keyed by
 * i1_2; otherwise it throws IllegalStateException.
 */
package androidx.room

import kotlinx.coroutines.CoroutineScope

class w0_2(private val block: suspend () -> Any?) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Any? {
        if (coroutineScope.coroutineContext.get(i1_2) != null) {
            return block()
        } else {
            throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
        }
    }
}
