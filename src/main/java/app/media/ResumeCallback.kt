/*
 * Bridges a Lottie listener into a suspended coroutine: mode 0 resumes with the delivered value,
 * and any other mode resumes with that value as a failure.
 */
package app.media

import com.airbnb.lottie.LottieListener
import kotlinx.coroutines.CancellableContinuation

class ResumeCallback(
    private val continuation: CancellableContinuation<*>,
    private val mode: Int
) : LottieListener<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        when (mode) {
            0 -> {
                val cont = continuation as CancellableContinuation<Any?>
                // Checking isActive skips resuming a cancelled or already-completed continuation.
                if (cont.isActive) cont.resumeWith(Result.success(result))
            }
            else -> {
                val cont = continuation as CancellableContinuation<Result<Nothing>>
                if (cont.isActive) cont.resumeWith(Result.failure(result as Throwable))
            }
        }
    }
}
