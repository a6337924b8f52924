// Stand-in for kotlinx-coroutines' awaitClose under a shortened name (m0): suspends until the producer scope closes, then runs the block when it is a function.
package m0

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

object o_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(scope: ProducerScope<Any?>, block: Any?, continuation: Continuation<*>): Any? =
        (suspend { scope.awaitClose { (block as? Function0<*>)?.invoke() } } as Function1<Continuation<*>, Any?>).invoke(continuation)
}
