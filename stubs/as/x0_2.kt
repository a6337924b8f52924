// Stand-in for kotlinx.coroutines internals (renamed): the dispatcher for blocking work under its short name.
package `as`

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object x0_2 {
    /** Dispatchers.IO. */
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
