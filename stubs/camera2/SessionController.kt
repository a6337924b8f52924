// Stand-in for CameraX camera2 internals (renamed): the capture session (close, release), a synchronized session base, the screen-flash step with its scheduler, and the focus controller with its executor.
package camera2

import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

open class SessionController {
    @JvmField var closed = false
    @JvmField val released: SettableFuture<Any?> = SettableFuture.create()

    fun close() {
        closed = true
    }

    /** The future of the session's release; it completes once the session is closed. */
    fun release(): ListenableFuture<Any?> {
        if (closed) released.set(null)
        return released
    }
}

open class SyncSessionBase

class ScreenFlashStep(@JvmField val scheduler: ScheduledExecutorService)

class FocusController(@JvmField val executor: Executor)
