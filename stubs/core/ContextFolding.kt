// Stand-in for kotlinx-coroutines' context helpers (renamed): fold joins a scope context with an added one, and the shared default dispatcher.
package core

import kotlin.coroutines.CoroutineContext

object ContextFolding {
    /** The scope context plus the added context; [isNewCoroutine] marks a context for a new coroutine. */
    @JvmStatic
    fun fold(original: CoroutineContext, appended: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext = original + appended
}

object DispatcherHolder {
    @JvmField val defaultDispatcher: scheduling.SharedDispatcher = scheduling.DefaultDispatcher
}
