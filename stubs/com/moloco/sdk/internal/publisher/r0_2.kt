// Stand-in for kotlinx-coroutines' CoroutineScope functions under a short name: b = CoroutineScope(context), i = cancel(scope, cause).
package com.moloco.sdk.internal.publisher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import scopes.DispatcherScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

object r0_2 {
    @JvmStatic
    fun b(context: CoroutineContext) = DispatcherScope(if (context[Job] != null) context else context + Job())

    @JvmStatic
    fun i(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** Kotlin's throwOnFailure: a failed resumption (vu.Failure) is thrown. */
    @JvmStatic
    fun N(result: Any?) {
        if (result is vu.Failure) throw result.exception
    }
}
