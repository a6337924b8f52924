package androidx.room

suspend fun x_2.syncTracker() {
    // This only delegates to invalidationTracker.f(). Being suspend, it can be called only from a coroutine.
    this.invalidationTracker.f()
}
