// Stand-in for kotlinx-coroutines' flow builders and operators (renamed): callbackFlow, buffer, distinctUntilChanged and flowOn over kotlinx flows.
package flows

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

typealias FlowNode = Flow<Any?>
typealias FlowHandle = Flow<Any?>

object FlowBuilders {
    /** The block is a suspend lambda that runs with the producer scope as its receiver. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun callbackFlow(block: Function2<*, *, *>): FlowHandle = callbackFlow(block as suspend ProducerScope<Any?>.() -> Unit)

    @JvmStatic
    fun buffer(flow: FlowNode, capacity: Int): FlowNode = flow.buffer(capacity)

    @JvmStatic
    fun distinctUntilChanged(flow: FlowNode): FlowNode = flow.distinctUntilChanged()

    @JvmStatic
    fun flowOn(flow: FlowNode, context: CoroutineContext): FlowNode = flow.flowOn(context)
}
