// Stand-in for a minified suspend lambda (a3_2) with two captured values: kind 20 emits the tracker's window layout for the activity into its collector, kind 11 executes the image request on the loader;
// with a third (c, another build's collectAsState producer), kind 27 collects the flow (b) in the context (a) into the produced state (c).
package androidx.compose.runtime

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class a3_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val completion: Continuation<*>?, @JvmField val kind: Int) :
    Function2<Any?, Any?, Any?> {
    @JvmField var c: Any? = null

    constructor(a: Any?, b: Any?, c: Any?, completion: Continuation<*>?, kind: Int) : this(a, b, completion, kind) {
        this.c = c
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val cont = continuation as Continuation<*>
        return when (kind) {
            20 -> (receiver as ev.o_2).emit((a as n9.p_2).layoutInfo(b as android.app.Activity), cont)
            11 -> (b as fa.j_2).execute(a as qa.i, cont)
            27 -> {
                val body: suspend () -> Unit = {
                    withContext(a as CoroutineContext) { (b as Flow<Any?>).collect { (c as? MutableState<Any?>)?.value = it } }
                }
                body.startCoroutineUninterceptedOrReturn(cont as Continuation<Unit>)
            }
            else -> throw IllegalStateException("Unknown lambda kind $kind")
        }
    }
}
