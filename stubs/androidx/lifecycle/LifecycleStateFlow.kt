// Stand-in for AndroidX Lifecycle 2.7's Lifecycle.currentStateFlow (the served lifecycle-common 2.6.2 lacks it): the state as a StateFlow.
package androidx.lifecycle

import java.util.WeakHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private val stateFlows = WeakHashMap<Lifecycle, MutableStateFlow<Lifecycle.State>>()

/** The current state, updated on each lifecycle event; one flow per lifecycle. */
val Lifecycle.currentStateFlow: StateFlow<Lifecycle.State>
    get() = stateFlows.getOrPut(this) {
        MutableStateFlow(currentState).also { flow -> addObserver(LifecycleEventObserver { _, _ -> flow.value = currentState }) }
    }.asStateFlow()
