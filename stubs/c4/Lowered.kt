// Stand-in for kotlinx-coroutines' builders under a shortened package (c4): launch (B) and withContext (S), handing on to kotlinx.coroutines.
package c4

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object f_2 {
    /** launch(context, block) with the lowered default mask. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun B(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)

    private val within: suspend (CoroutineContext, suspend CoroutineScope.() -> Any?) -> Any? = { c, b -> withContext(c, b) }

    /** withContext(context, block), called with the caller's continuation. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun S(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        (within as Function3<CoroutineContext, Any?, Continuation<*>, Any?>).invoke(context, block, continuation)
}
