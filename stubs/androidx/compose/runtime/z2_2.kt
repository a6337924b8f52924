// Stand-in for a minified Compose runtime collector (z2_2): keeps the last value it was given; kind tells the call sites apart.
package androidx.compose.runtime

import kotlin.coroutines.Continuation

class z2_2(@JvmField val kind: Int, @JvmField val completion: Continuation<*>?, @JvmField val flags: Int) : ev.o_2 {
    @JvmField var last: Any? = null

    override fun emit(value: Any?, continuation: Continuation<*>): Any? {
        last = value
        return Unit
    }
}
