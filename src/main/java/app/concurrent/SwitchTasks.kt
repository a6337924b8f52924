package app.concurrent

import app.callbacks3.TaskRunner
import app.camera2.MultiHandler
import app.socket.Event

/**
 * The handler's connection-event task (kind 16): hands the event to the handler's runner.
 * A factory function, so that the SwitchTask name stays free for the repo tasks.
 */
fun SwitchTask(handler: MultiHandler, flag: Boolean, event: Event, kind: Int): Runnable =
    Runnable { (handler.host as TaskRunner).onEvent(event) }
