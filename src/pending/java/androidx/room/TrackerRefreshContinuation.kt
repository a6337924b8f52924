package androidx.room

suspend fun x_2.syncTracker() {
    // This only delegates to c.f(). Being suspend, it can be called only from a coroutine.
    this.c.f()
}
