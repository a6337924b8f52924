// Stand-in for Compose UI internals under a shortened package (i4): a context key (b1_2.d), the keyboard controller (y2_2, s1_2.b shows it), a scope (b2_2), a collector (j2_2), a node with its owner and registry (n0_2), and the view's composition context (u3_2.b).
package i4

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext

object b1_2 {
    @JvmField val d: CoroutineContext.Key<*> = object : CoroutineContext.Key<CoroutineContext.Element> {}
}

interface y2_2

interface s1_2 : y2_2 {
    fun b()
}

interface b2_2 : kotlinx.coroutines.CoroutineScope

fun interface j2_2 : ev.o_2

/** A node (b its owner): the owner's registry (a, told a() before a new observer) and the current observer (b). */
class n0_2(@JvmField val b: Owner) {
    class Owner(@JvmField val a: Registry) {
        @JvmField val b = AtomicReference<Any?>()
    }

    class Registry {
        @JvmField var resets = 0

        fun a() {
            resets++
        }
    }
}

object u3_2 {
    /** The composition context stored on the view, if any. */
    @JvmStatic
    fun b(view: View): Any? = view.getTag(h3.y_2.androidx_compose_ui_view_composition_context)
}

object t2_2 {
    /** Binds the state to the owner's lifecycle until the caller is cancelled; the state keeps the owner. */
    @JvmStatic
    fun a(state: o2.l_2, owner: Any?, continuation: kotlin.coroutines.Continuation<*>): Any? {
        state.owner = owner
        return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
    }
}
