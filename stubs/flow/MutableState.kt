// Stand-in for kotlinx-coroutines' MutableStateFlow under the renamed type lowered suspend lambdas update (getValue/compareAndSet).
package flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableState<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial)
