// Stand-in for AndroidX Room's CoroutinesRoom (androidx.room:room-ktx): runs a DAO callable off the main thread.
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

object CoroutinesRoom {
    @JvmStatic
    suspend fun <R> execute(db: q0_2, inTransaction: Boolean, callable: Callable<R>): R = withContext(Dispatchers.IO) {
        if (inTransaction) db.runInTransaction(callable) else callable.call()
    }

    /** execute outside a transaction; cancelling the caller cancels the query through the signal. */
    @JvmStatic
    suspend fun <R> a(db: q0_2, signal: CancellationSignal, callable: Callable<R>): R = withContext(Dispatchers.IO) {
        val handle = coroutineContext[Job]?.invokeOnCompletion { if (it != null) signal.cancel() }
        try {
            callable.call()
        } finally {
            handle?.dispose()
        }
    }
}
