package androidx.room

/**
 * Suspending task that calls [n1_2.f] on [x_2.invalidationTracker].
 */
class z_2(private val b: x_2) {
    /**
     * [x_2.invalidationTracker] is read at each call, not once at construction.
     */
    suspend operator fun invoke() {
        b.invalidationTracker.f()
    }
}
