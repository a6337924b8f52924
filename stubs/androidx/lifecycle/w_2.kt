// Stand-in for a minified suspend lambda (androidx.lifecycle.w_2) that runs the block it wraps with the scope and continuation it is invoked with.
package androidx.lifecycle

import kotlin.coroutines.Continuation

class w_2(@JvmField val block: Any?, @JvmField val completion: Continuation<Any?>?, @JvmField val kind: Int = 0) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = (block as Function2<Any?, Any?, Any?>).invoke(scope, continuation)
}
