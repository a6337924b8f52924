// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter (renamed): the completer (ResultCompleter) of a future, the resolver that is handed it (CompleterResolver) and a completer-backed result (CompletableResult).
package completers

import com.google.common.util.concurrent.SettableFuture

class ResultCompleter(@JvmField val future: SettableFuture<Any?>) {
    fun set(value: Any?): Boolean = future.set(value)

    fun setException(error: Throwable): Boolean = future.setException(error)

    fun cancel(): Boolean = future.cancel(false)
}

fun interface CompleterResolver {
    /** Attaches the completer; the answer is a debug tag for the future. */
    fun attachCompleter(completer: ResultCompleter): Any
}

/** A result to wait for: it is complete once its completer is set. */
class CompletableResult {
    @JvmField val future: SettableFuture<Any?> = SettableFuture.create()
    @JvmField val completer = ResultCompleter(future)
}
