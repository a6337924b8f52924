// Stand-in for the Moloco ad renderer's counter flow body (renamed n2_2): it hands each upstream value on; the two counters are kept as given.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class n2_2(
    @JvmField val second: Ref.IntRef,
    @JvmField val upstream: rv.m_2,
    @JvmField val first: Ref.IntRef,
    completion: Continuation<*>?
) : Function2<FlowCollector<Any?>, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(collector: FlowCollector<Any?>, continuation: Continuation<Unit>): Any? {
        val body: suspend FlowCollector<Any?>.() -> Unit = { upstream.collect { emit(it) } }
        return (body as Function2<FlowCollector<Any?>, Continuation<Unit>, Any?>).invoke(collector, continuation)
    }
}
