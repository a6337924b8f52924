/*
 * Runs a Callable against a Room database from a coroutine. If a transaction is already open, it
 * runs on the calling thread; otherwise it runs in a coroutine context obtained from a helper.
 */
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class RoomCoroutineRunner {
    suspend fun execute(database: RoomDatabase, cancellationSignal: CancellationSignal?, callable: Callable<Any>): Any? {
        // Inside an open transaction, the callable runs directly on the current thread, so it
        // stays within that transaction instead of switching context.
        if (database.isOpenInternal() && database.inTransaction()) {
            return callable.call()
        }
        val context = pd.a_2.u(database, false)
        return suspendCancellableCoroutine<Any?> { continuation ->
            val job = database.getCoroutineScope().launch(context) {
                try {
                    // The launched job hands either the result or the thrown exception back to the
                    // suspended caller.
                    continuation.resume(callable.call())
                } catch (exception: Throwable) {
                    continuation.resumeWithException(exception)
                }
            }
            // Cancelling the caller also cancels the query and its job
            continuation.invokeOnCancellation {
                cancellationSignal?.cancel()
                job.cancel()
            }
        }
    }

    suspend fun executeTransaction(database: RoomDatabase, inTransaction: Boolean, callable: Callable<Any>): Any? {
        if (database.isOpenInternal() && database.inTransaction()) {
            return callable.call()
        }
        val context = pd.a_2.u(database, inTransaction)
        // Index 0 makes SwitchableSuspendLambda simply call the callable inside the chosen
        // context.
        return withContext(context, SwitchableSuspendLambda(0, callable))
    }
}
