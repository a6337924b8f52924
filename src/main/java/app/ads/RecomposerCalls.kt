// Stand-in for a kotlinx-coroutines MutableStateFlow call under the minified member name the dispatcher uses on the
// recomposer's state (k: set when expected is null or matches).
package app.ads

import kotlinx.coroutines.flow.MutableStateFlow

internal fun <T> MutableStateFlow<T>.k(expected: T?, update: T): Boolean =
    if (expected == null) {
        value = update
        true
    } else {
        compareAndSet(expected, update)
    }
