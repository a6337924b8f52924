// Stand-in for a minified lifecycle suspend lambda (w0_2 of another build than androidx.lifecycle.w0_2): runs its block in the given context.
package androidx.lifecycle.lowered

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class w0_2(
    @JvmField val node: Any?, @JvmField val context: CoroutineContext, @JvmField val a: Any?, @JvmField val b: Any?,
    @JvmField val block: Any?, @JvmField val completion: Continuation<*>?, @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}
