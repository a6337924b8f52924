// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.getFuture (renamed): the resolver gets the completer of a new future; its throw fails the future. ErrorSink is an error consumer of a kind.
package adapters

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import completers.CompleterResolver
import completers.ResultCompleter
import java.util.function.Consumer

object FutureAdapter {
    @JvmStatic
    fun fromResolver(resolver: CompleterResolver): ListenableFuture<Any?> {
        val future = SettableFuture.create<Any?>()
        try {
            resolver.attachCompleter(ResultCompleter(future))
        } catch (e: Exception) {
            future.setException(e)
        }
        return future
    }
}

/** Logs the errors it is given under its kind. */
class ErrorSink(@JvmField val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        android.util.Log.e("ErrorSink", "Error $kind", error)
    }
}
