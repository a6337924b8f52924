// Stand-in for kotlinx-coroutines' channel flows under shortened names (fv): b0_2 a shared flow over a kotlinx flow, z_2 a collector, e_2 a flow that sends into a producer scope, f_2 a flow collected into a collector.
package fv

import ev.FlowAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

class b0_2(flow: Flow<Any?>) : FlowAdapter(flow), ev.r1_2

fun interface z_2 : ev.o_2

class e_2(@JvmField val flow: Flow<Any?>) {
    /** Sends every value into [scope] (collectTo). */
    @Suppress("UNCHECKED_CAST")
    fun e(scope: Any?, continuation: Continuation<*>): Any? =
        (suspend { flow.collect { (scope as ProducerScope<Any?>).send(it) } } as Function1<Continuation<*>, Any?>).invoke(continuation)
}

class f_2(flow: Flow<Any?>) : FlowAdapter(flow) {
    fun i(collector: Any?, continuation: Continuation<*>): Any? = collect(collector, continuation)
}
