// Stand-in for Jetpack Compose runtime's snapshot system under shortened names (i3): the snapshot, a state object's reader kinds, and the state observer's pending change batches.
package i3

import java.util.concurrent.atomic.AtomicReference

/** Snapshot: the snapshot a change set was applied in; the stand-in keeps one global state, so it carries nothing. */
open class h_2 {
    /** The snapshot's read observer; the stand-in's snapshots observe no reads. */
    open fun e(): Function1<Any?, Unit>? = null

    /** Snapshot's companion: the current snapshot of this thread, made current without observing (b) and restored (e). */
    object a_2 {
        private val current = ThreadLocal<h_2?>()

        @JvmStatic fun a(): h_2? = current.get()

        /** Makes snapshot current and returns the one it replaced. */
        @JvmStatic fun b(snapshot: h_2?): h_2? {
            val previous = current.get()
            current.set(snapshot)
            return previous
        }

        /** Restores previous after b; snapshot and observer are those b was given. */
        @JvmStatic fun e(snapshot: h_2?, previous: h_2?, observer: Function1<Any?, Unit>?) {
            current.set(previous)
        }
    }
}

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
