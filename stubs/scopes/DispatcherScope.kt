// Stand-in for kotlinx-coroutines' internal ContextScope under its short name: a CoroutineScope over a context.
package scopes

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class DispatcherScope(override val coroutineContext: CoroutineContext) : CoroutineScope
