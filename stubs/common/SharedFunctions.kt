// Stand-in for kotlinx-coroutines' withContext under a lowered name: runs a lowered suspend lambda (scope, continuation) on the context.
package common

import continuations.Continuation2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

object SharedFunctions {
    @JvmStatic
    suspend fun switchContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? =
        withContext(context) { suspendCoroutineUninterceptedOrReturn { c -> block.invoke(this, Continuation2.of(c)) } }
}
