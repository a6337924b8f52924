// Stand-in for an ad SDK's Open Measurement state publisher (renamed): queued tasks hand each session its latest view state.
package adpublish

import org.json.JSONObject
import java.util.ArrayDeque

/** Runs queued tasks one at a time, in order. */
class TaskQueue {
    @JvmField val pending = ArrayDeque<StateTask>()
    @JvmField var current: StateTask? = null

    fun startNext() {
        val task = pending.poll()
        current = task
        if (task != null) {
            task.run()
            current = null
            startNext()
        }
    }
}

class StatePublisher {
    @JvmField val taskQueue = TaskQueue()
    /** The last state each session was handed, by session id. */
    @JvmField val states = HashMap<String, JSONObject>()
    /** The state of the last pass; an empty one when nothing was visible. */
    @JvmField var lastState = JSONObject()
    @JvmField var lastTimestamp = 0L

    fun publish(ids: Collection<String>, state: JSONObject, timestamp: Long) {
        for (id in ids) states[id] = state
        lastState = state
        lastTimestamp = timestamp
    }
}

abstract class StateTask(@JvmField val publisher: StatePublisher) : Runnable {
    @JvmField var queue: TaskQueue? = null
}

class HiddenStateTask(publisher: StatePublisher, ids: Collection<String>, private val state: JSONObject, private val timestamp: Long) : StateTask(publisher) {
    private val ids = HashSet(ids)
    override fun run() = publisher.publish(ids, state, timestamp)
}

class VisibleStateTask(publisher: StatePublisher, ids: Collection<String>, private val state: JSONObject, private val timestamp: Long) : StateTask(publisher) {
    private val ids = HashSet(ids)
    override fun run() = publisher.publish(ids, state, timestamp)
}

/** No session is visible: the pass's state is empty. */
class EmptyStateTask(publisher: StatePublisher) : StateTask(publisher) {
    override fun run() {
        publisher.lastState = JSONObject()
    }
}
