// Stand-in for a shortened-package helper (d0): a makes a CancellationException with a message and cause.
package d0

import java.util.concurrent.CancellationException

object d_2 {
    @JvmStatic
    fun a(message: String, cause: Throwable?): CancellationException =
        CancellationException(message).also { it.initCause(cause) }
}
