// Stand-in for kotlinx-coroutines' FlowKt under a shortened name (ev): flow builders and terminal operators in the lowered form.
package ev

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged

object t_2 {
    /** flow { block(collector) }: the block is a suspend lambda taking the collector. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(block: Any?): n_2 = FlowAdapter(flow {
        val body = block as Function2<Any?, Continuation<*>, Any?>
        val collector = this
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { body(collector, it) }
    })

    @JvmStatic
    fun q(flow: Any?, context: CoroutineContext): n_2 = FlowAdapter(asFlow(flow).flowOn(context))

    @JvmStatic
    fun k(flow: Any?): n_2 = FlowAdapter(asFlow(flow).distinctUntilChanged())

    /** first(): the first value the flow emits. */
    @JvmStatic
    fun m(flow: Any?, continuation: Continuation<*>): Any? = runSuspending({ asFlow(flow).first() }, continuation)

    /** collect(collector). */
    @JvmStatic
    fun n(flow: Any?, collector: Any?, continuation: Continuation<*>): Any? =
        runSuspending({ asFlow(flow).collect { emitTo(collector, it) } }, continuation)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun asFlow(flow: Any?): Flow<Any?> = when (flow) {
        is FlowAdapter -> flow.flow
        is Flow<*> -> flow as Flow<Any?>
        is n_2 -> flow { val collector = this; kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> { flow.collect(collector, it) } }
        else -> throw IllegalArgumentException("Not a flow: $flow")
    }
}
