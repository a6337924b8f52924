// Stand-in for AndroidX Lifecycle runtime (androidx.lifecycle:lifecycle-runtime): LifecycleRegistry moves its observers through the states.
package androidx.lifecycle

open class LifecycleRegistry(provider: LifecycleOwner) : Lifecycle() {
    private val owner = java.lang.ref.WeakReference(provider)
    private val observers = LinkedHashMap<LifecycleObserver, Entry>()
    private var state = State.INITIALIZED

    private class Entry(var state: State, val observer: LifecycleEventObserver)

    override var currentState: State
        get() = state
        set(value) = moveTo(value)

    open fun handleLifecycleEvent(event: Event) = moveTo(event.targetState)

    private fun moveTo(next: State) {
        if (state == next) return
        state = next
        sync()
    }

    private fun sync() {
        // A collected owner just skips the sync here, where the library throws
        // IllegalStateException; observers also move down in insertion order, not reversed as in
        // the library.
        val lifecycleOwner = owner.get() ?: return
        for ((key, entry) in observers.entries.toList()) {
            while (observers[key] === entry && entry.state != state) {
                val event = if (entry.state < state) Event.upFrom(entry.state) else Event.downFrom(entry.state)
                event ?: break
                entry.state = event.targetState
                entry.observer.onStateChanged(lifecycleOwner, event)
            }
        }
    }

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        observers[observer] = Entry(if (state == State.DESTROYED) State.DESTROYED else State.INITIALIZED,
            Lifecycling.lifecycleEventObserver(observer))
        sync()
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    /** handleLifecycleEvent and addObserver under their short names. */
    fun g(event: Event) = handleLifecycleEvent(event)

    fun a(observer: LifecycleObserver) = addObserver(observer)
}
