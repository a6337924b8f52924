package com.brilabex.garvivo.android.utils

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/** The coroutine helpers the lowered suspend bodies call. */
object CoroutineHelpers {
    /** Throws the scope's cancellation when it is no longer active. */
    @JvmStatic
    fun ensureActive(scope: CoroutineScope) = scope.ensureActive()

    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    /** coroutineScope(block): runs the suspend lambda in a child scope and gives its result. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun withScope(block: Any?, continuation: Continuation<*>): Any? =
        (suspend { coroutineScope(block as suspend CoroutineScope.() -> Any?) } as Function1<Continuation<*>, Any?>)
            .invoke(continuation)
}
