package app.livelocation

import java.util.concurrent.Executor

/**
 * Completes listens; their events go out through the event raiser.
 */
class ListenHandler(@JvmField val eventRaiser: EventRaiser) {
    /** Runs each event that is a Runnable, in order, on the executor. */
    class EventRaiser(private val executor: Executor) {
        fun raiseEvents(events: List<*>) {
            if (events.isEmpty()) {
                return
            }
            val copy = ArrayList(events)
            executor.execute {
                for (event in copy) {
                    (event as? Runnable)?.run()
                }
            }
        }
    }
}
