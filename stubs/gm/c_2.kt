// Stand-in for Firebase Sessions' dependency registry (minified, gm): a.b gives the registered subscribers by name.
package gm

import kotlin.coroutines.Continuation

object c_2 {
    @JvmField val a = Registry()

    class Registry {
        @JvmField val subscribers = LinkedHashMap<String, Any?>()

        /** The registered subscribers; the stand-in answers at once. */
        fun b(continuation: Continuation<*>): Any? = LinkedHashMap(subscribers)
    }
}
