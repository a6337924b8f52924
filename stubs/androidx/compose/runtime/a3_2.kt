// Stand-in for a minified suspend lambda (a3_2) with two captured values: kind 20 emits the tracker's window layout for the activity into its collector, kind 11 executes the image request on the loader.
package androidx.compose.runtime

import kotlin.coroutines.Continuation

class a3_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val completion: Continuation<*>?, @JvmField val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        val cont = continuation as Continuation<*>
        return when (kind) {
            20 -> (receiver as ev.o_2).emit((a as n9.p_2).layoutInfo(b as android.app.Activity), cont)
            11 -> (b as fa.j_2).execute(a as qa.i, cont)
            else -> throw IllegalStateException("Unknown lambda kind $kind")
        }
    }
}
