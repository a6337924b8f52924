// Stand-in for Amplitude Analytics' diagnostics under shortened names (fc): a plugin run (a_2), the diagnostics client (c_2) whose command queue t keeps counters and events, and a diagnostics event (m_2).
package fc

abstract class a_2 {
    /** A destination plugin's event interceptor (f) and the sink events go to (e). */
    lateinit var f: Interceptor
    lateinit var e: Sink

    fun interface Interceptor {
        /** The event to send, or null to drop it; may suspend. */
        fun a(event: cc.a_2, continuation: kotlin.coroutines.Continuation<*>): Any?
    }

    class Sink {
        @JvmField val events = ArrayList<cc.a_2>()

        fun a(event: cc.a_2) {
            events.add(event)
        }
    }
}

/** A diagnostics event: name, time in seconds, data. */
class m_2(@JvmField val name: String, @JvmField val time: Double, @JvmField val data: Map<String, Any?>)

open class c_2 : a_2() {
    @JvmField val counters = LinkedHashMap<String, Long>()
    @JvmField val events = ArrayList<m_2>()
    @JvmField val t = Commands()

    /** Applies each command as it comes. */
    inner class Commands {
        fun f(command: c_3) {
            synchronized(this@c_2) {
                when (command) {
                    is c_3.b_2 -> counters[command.name] = (counters[command.name] ?: 0L) + command.count
                    is c_3.a_2 -> events.add(command.event)
                }
            }
        }
    }

    /** Commands: record an event (a_2), add to a counter (b_2). */
    sealed class c_3 {
        class a_2(@JvmField val event: m_2) : c_3()
        class b_2(@JvmField val name: String, @JvmField val count: Long) : c_3()
    }
}
