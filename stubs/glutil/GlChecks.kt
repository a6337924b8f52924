// Stand-in for CameraX's GL utilities (renamed): state and thread checks before GL work.
package glutil

object GlChecks {
    /** Throws when the renderer's initialized state is not the one expected. */
    @JvmStatic
    fun checkInitialized(initialized: Boolean, expected: Boolean) {
        check(initialized == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }
    }

    /** Throws unless called on the given GL thread. */
    @JvmStatic
    fun checkThread(glThread: Thread?) {
        check(Thread.currentThread() === glThread) { "Method call must be called on the GL thread." }
    }
}
