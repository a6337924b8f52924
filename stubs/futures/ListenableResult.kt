// Stand-in for Guava's ListenableFuture as CameraX uses it (renamed): a future that runs listeners when done; DoneResult is an already finished one.
package futures

import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

interface ListenableResult<V> : Future<V> {
    fun addListener(listener: Runnable, executor: Executor)
}

class DoneResult<V>(private val value: V) : ListenableResult<V> {
    override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
    override fun cancel(mayInterruptIfRunning: Boolean) = false
    override fun isCancelled() = false
    override fun isDone() = true
    override fun get(): V = value
    override fun get(timeout: Long, unit: TimeUnit): V = value
}
