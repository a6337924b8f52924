// Stand-in for Jetpack Compose runtime's snapshot system under shortened names (i3): the snapshot, a state object's reader kinds, and the state observer's pending change batches.
package i3

import java.util.concurrent.atomic.AtomicReference

/** Snapshot: the snapshot a change set was applied in; the stand-in keeps one global state, so it carries nothing. */
open class h_2

/** StateObjectImpl: remembers which kinds of reader (bit flags) have read it; e(kind) tells whether one has. */
open class c0_2 {
    @JvmField var readerKinds: Int = 0

    fun e(kind: Int): Boolean = (readerKinds and kind) != 0

    fun f(kind: Int) { readerKinds = readerKinds or kind }
}

/**
 * SnapshotStateObserver: applied change sets are queued in b (a set, a list of sets, or nothing); c() drains them;
 * a schedules the notification on the observer's executor, and d() (the scheduled work) hands each drained set to e.
 */
class w_2(@JvmField val a: Function1<Function0<Unit>, Unit>) {
    @JvmField val b: AtomicReference<Any?> = AtomicReference(null)
    @JvmField var e: Function1<Set<*>, Unit>? = null
    private val drained = ArrayList<Set<*>>()

    /** Takes every queued change set; true when there was any. */
    fun c(): Boolean {
        val pending = b.getAndSet(null) ?: return synchronized(drained) { drained.isNotEmpty() }
        synchronized(drained) {
            when (pending) {
                is Set<*> -> drained.add(pending)
                is List<*> -> pending.asReversed().forEach { drained.add(it as Set<*>) }
            }
            return drained.isNotEmpty()
        }
    }

    /** Hands each drained change set, oldest first, to the listener. */
    fun d() {
        c()
        val sets = synchronized(drained) { drained.toList().also { drained.clear() } }
        val listener = e ?: return
        sets.forEach { listener.invoke(it) }
    }
}
