// Stand-in for AndroidX Room's InvalidationTracker (minified, p1_2): the tables marked invalid since the last refresh; b hands them over and clears them.
package androidx.room

import kotlin.coroutines.Continuation

class p1_2 {
    @JvmField val invalidated = HashSet<String>()

    companion object {
        @JvmStatic
        fun b(tracker: p1_2, continuation: Continuation<*>): Any? = synchronized(tracker.invalidated) {
            HashSet(tracker.invalidated).also { tracker.invalidated.clear() }
        }
    }
}
