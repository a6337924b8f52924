// Stand-in for SlidingPaneLayout's folding-feature observer (minified, e_2): its tracker (a) and the last feature seen; d_2 maps layout infos to their first feature, a_2 hands features to the observer.
package androidx.slidingpanelayout.widget

import ev.FlowAdapter
import ev.o_2
import ev.t_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.map

class e_2(@JvmField val a: Any?) {
    @JvmField var feature: Any? = null
}

class d_2(upstream: Any?, @JvmField val observer: e_2) :
    FlowAdapter(t_2.asFlow(upstream).map { (it as? List<*>)?.firstOrNull() })

class a_2(@JvmField val observer: e_2) : o_2 {
    override fun emit(value: Any?, continuation: Continuation<*>): Any? {
        observer.feature = value
        return Unit
    }
}
