// Stand-in for Play services' remote call and task completion (renamed): a call run against a client that completes a task, and listener events of ExoPlayer's ListenerSet.
package playtasks

fun interface RemoteRequest {
    fun runCall(client: Any?, completion: TaskCompletion)
}

fun interface ListenerEvent {
    operator fun invoke(o: Any?)
}

/** TaskCompletionSource: the task's result or error, set once. */
class TaskCompletion {
    @JvmField var result: Any? = null
    @JvmField var error: Exception? = null
    @JvmField var complete = false

    fun setResult(value: Any?): Boolean {
        if (complete) return false
        result = value
        complete = true
        return true
    }

    fun setException(e: Exception): Boolean {
        if (complete) return false
        error = e
        complete = true
        return true
    }
}
