package app.concurrent

import app.callbacks3.TaskRunner
import app.camera2.MultiHandler
import app.socket.Event

/**
 * A task whose work [kind] selects; kind 16 hands a connection event to the handler's runner.
 */
class SwitchTask(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            16 -> ((target as MultiHandler).host as TaskRunner).onEvent(argument as Event)
        }
    }
}
