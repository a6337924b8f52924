// Stand-in for kotlinx-coroutines' shared/state flows and collector wrappers under shortened names (ev): r1_2 a shared flow (k collects it), e2_2 a state flow, d0_2 a distinct-until-changed collector, g_2 a collector that hands values on.
package ev

import kotlin.coroutines.Continuation

interface r1_2 : n_2 {
    companion object {
        @JvmStatic
        fun k(flow: r1_2, collector: Any?, continuation: Continuation<*>): Any? = flow.collect(collector, continuation)
    }
}

interface e2_2 : r1_2

/** Hands a value on only when it differs from the previous one, kept in previous.element. */
class d0_2(@JvmField val previous: kotlin.jvm.internal.Ref.ObjectRef<Any?>, @JvmField val collector: o_2) : o_2 {
    private var seen = false

    override fun emit(value: Any?, continuation: Continuation<*>): Any? {
        if (seen && previous.element == value) return Unit
        seen = true
        previous.element = value
        return collector.emit(value, continuation)
    }
}

/** Hands each value to [target] (a collector or a suspend function of the value); kind tells the call sites apart. */
class g_2(@JvmField val target: Any?, @JvmField val kind: Int) : o_2 {
    override fun emit(value: Any?, continuation: Continuation<*>): Any? = runSuspending({ emitTo(target, value) }, continuation)
}
