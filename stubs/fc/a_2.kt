// Stand-in for Amplitude's destination plugin (minified, fc): an event interceptor (f) runs before the event is handed to the destination's sink (e).
package fc

import kotlin.coroutines.Continuation

class a_2(@JvmField val f: Interceptor, @JvmField val e: Sink) {
    fun interface Interceptor {
        /** The event to send, or null to drop it; may suspend. */
        fun a(event: cc.a_2, continuation: Continuation<*>): Any?
    }

    class Sink {
        @JvmField val events = ArrayList<cc.a_2>()

        fun a(event: cc.a_2) {
            events.add(event)
        }
    }
}
