// Stand-in for CameraX's future helpers (renamed): futures made from a completer resolver (FutureAdapter.fromResolver), already failed (FailedFuture) or already done (FutureFactory.immediate); AsyncTransform is an async function.
package futureutils

import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import completers.CompleterResolver
import completers.ResultCompleter

fun interface AsyncTransform {
    fun apply(o: Any?): ListenableFuture<Any?>
}

class FailedFuture(@JvmField val cause: Throwable, @JvmField val kind: Int) :
    ListenableFuture<Any?> by Futures.immediateFailedFuture(cause)

object FutureFactory {
    @JvmStatic
    fun immediate(value: Any?): ListenableFuture<Any?> = Futures.immediateFuture(value)
}
