// Stand-in for ExoPlayer's ConditionVariable (renamed): a gate that blocks waiters until it is opened.
package util

class ConditionLock {
    private val lock = Object()
    private var isOpen = false

    /** Opens the gate; true when it was closed before. */
    fun open(): Boolean = synchronized(lock) {
        if (isOpen) return false
        isOpen = true
        lock.notifyAll()
        true
    }

    /** Waits until the gate is open. */
    fun block() = synchronized(lock) {
        while (!isOpen) lock.wait()
    }
}
