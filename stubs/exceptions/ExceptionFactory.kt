// Stand-in for kotlinx-coroutines' CancellationException(message, cause) helper (renamed).
package exceptions

import java.util.concurrent.CancellationException

object ExceptionFactory {
    @JvmStatic
    fun create(message: String?, cause: Throwable?): CancellationException =
        CancellationException(message).also { it.initCause(cause) }
}
