// Stand-in for a Compose drawer's state under a shortened package (o4): the offset animator (f: a animates by a delta from its value c) and the open state holder (c, an o4.i whose a is the state).
package o4

import kotlin.coroutines.Continuation

class e_2(@JvmField val f: Animator, @JvmField val c: Any?) {
    class Animator {
        @JvmField var c = 0f

        /** Moves the value to [target]; the stand-in does it at once. */
        fun a(target: Float, continuation: Continuation<*>): Any? {
            c = target
            return Unit
        }
    }
}

class i(@JvmField val a: Any?)
