// Stand-in for kotlinx-coroutines' flows under another build's shortened names (rv): Flow (m_2), StateFlow (u1_2), SharingStarted (e2_2, d2_2) and the flow builders (y_2).
package rv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

interface m_2 : Flow<Any?>

/** A state flow. */
class u1_2(private val state: StateFlow<Any?>) : StateFlow<Any?> by state

/** SharingStarted's companion. */
object e2_2 {
    @JvmField val a = SharingStarted.Companion
}

object d2_2 {
    /** WhileSubscribed with its default timeouts (flags 3: both left out). */
    @JvmStatic fun a(companion: SharingStarted.Companion, flags: Int): SharingStarted = SharingStarted.WhileSubscribed()
}

object y_2 {
    /** flow { block }. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun h(block: Function2<FlowCollector<Any?>, kotlin.coroutines.Continuation<Unit>, Any?>): Flow<Any?> =
        flow { (block as suspend FlowCollector<Any?>.() -> Unit).invoke(this) }

    /** stateIn(scope, started, initial). */
    @JvmStatic fun w(upstream: Flow<Any?>, scope: CoroutineScope, started: SharingStarted, initial: Any?): u1_2 =
        u1_2(upstream.stateIn(scope, started, initial))
}
