package app.callbacks3

import app.socket.Event
import java.util.concurrent.Executor

/**
 * Handles connection events on its own executor.
 */
interface TaskRunner {
    val executor: Executor

    fun onEvent(event: Event)
}
