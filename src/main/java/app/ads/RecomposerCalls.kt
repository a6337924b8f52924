// Stand-in for kotlinx-coroutines' Job and MutableStateFlow calls under the minified member names the dispatcher uses
// on the recomposer's effect job (b cancel, p invokeOnCompletion) and state (k: set when expected is null or matches).
package app.ads

import java.util.concurrent.CancellationException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal fun Job.b(cause: CancellationException?) = cancel(cause)

internal fun Job.p(handler: (Throwable?) -> Unit): DisposableHandle = invokeOnCompletion(handler)

internal fun <T> MutableStateFlow<T>.k(expected: T?, update: T): Boolean =
    if (expected == null) {
        value = update
        true
    } else {
        compareAndSet(expected, update)
    }
