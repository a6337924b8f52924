// Stand-in for kotlinx-coroutines' flows under another build's shortened names (rv): Flow (m_2), FlowCollector (n_2), StateFlow (u1_2), MutableStateFlow and Channel with their lowered setters, SharingStarted (e2_2, d2_2) and the flow builders (y_2).
@file:OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)

package rv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

interface m_2 : Flow<Any?>

interface n_2<T> : FlowCollector<T>

/** A MutableStateFlow with its lowered setters: j(value), and k(expected, value), which sets only while expected is null or current. */
class StateFlowImpl<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    fun j(newValue: T) {
        value = newValue
    }

    fun k(expected: Any?, newValue: T): Boolean {
        if (expected != null && expected != value) return false
        value = newValue
        return true
    }
}

/** A buffered Channel whose lowered f(element) is trySend. */
class BufferedChannel<E>(capacity: Int) : Channel<E> by Channel(capacity) {
    fun f(element: E) = trySend(element)
}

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
