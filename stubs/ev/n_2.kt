// Stand-in for kotlinx-coroutines' Flow under another build's shortened name (ev.n_2); the lowered collect(collector, continuation) and FlowCollector (o_2) forms take the caller's continuation and may return COROUTINE_SUSPENDED.
package ev

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface n_2 : Flow<Any?> {
    /** collect in the lowered form: each value goes to [collector], whichever collector form it has. */
    fun collect(collector: Any?, continuation: Continuation<*>): Any? =
        runSuspending({ collect { emitTo(collector, it) } }, continuation)
}

fun interface o_2 {
    fun emit(value: Any?, continuation: Continuation<*>): Any?
}

/** Calls a suspending block with an explicit continuation. */
@Suppress("UNCHECKED_CAST")
internal fun runSuspending(block: suspend () -> Any?, continuation: Continuation<*>): Any? =
    (block as Function1<Continuation<*>, Any?>).invoke(continuation)

/** Emits into [collector], whichever collector form it has. */
internal suspend fun emitTo(collector: Any?, value: Any?) {
    @Suppress("UNCHECKED_CAST")
    when (collector) {
        is FlowCollector<*> -> (collector as FlowCollector<Any?>).emit(value)
        is o_2 -> kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { collector.emit(value, it) }
        else -> (collector as Function2<Any?, Continuation<*>, Any?>).let { f ->
            kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { f(value, it) }
        }
    }
}

/** A kotlinx flow in the lowered form. */
open class FlowAdapter(@JvmField val flow: Flow<Any?>) : n_2 {
    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
