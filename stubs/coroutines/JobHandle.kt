// Stand-in for kotlinx-coroutines' Job family (renamed): the job element and its key, completion handlers and disposable handles; JobHolder keeps its state in a kotlinx Job.
package coroutines

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

object JobKey : CoroutineContext.Key<JobHandle>

fun interface DisposableHandle {
    fun dispose()
}

interface CompletionCallback {
    fun invoke(cause: Throwable?)

    fun onCompletionKey(): Any? = null
}

interface JobHandle : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = JobKey
    val isActive: Boolean

    fun cancel(cause: CancellationException?)

    suspend fun join()

    fun getCancellationException(): CancellationException

    fun invokeOnCompletionWith(key: Any?, onCancelling: Boolean, handler: (Throwable?) -> Unit): DisposableHandle
}

interface CancellableHandle : JobHandle {
    fun attach(onCancelling: Boolean, handler: CompletionCallback): DisposableHandle
}

@OptIn(InternalCoroutinesApi::class)
open class JobHolder(parent: JobHandle?) : CancellableHandle {
    /**
     * Only a JobHolder parent is linked; any other parent is ignored and the job gets none,
     * whereas a kotlinx-coroutines job made with a parent is cancelled when that parent is
     * cancelled.
     */
    @JvmField val job: kotlinx.coroutines.CompletableJob = Job((parent as? JobHolder)?.job)

    override val isActive: Boolean get() = job.isActive

    override fun cancel(cause: CancellationException?) = job.cancel(cause)

    override suspend fun join() = job.join()

    override fun getCancellationException(): CancellationException = job.getCancellationException()

    override fun invokeOnCompletionWith(key: Any?, onCancelling: Boolean, handler: (Throwable?) -> Unit): DisposableHandle {
        val handle = job.invokeOnCompletion(onCancelling, true, handler)
        return DisposableHandle { handle.dispose() }
    }

    override fun attach(onCancelling: Boolean, handler: CompletionCallback) =
        invokeOnCompletionWith(handler.onCompletionKey(), onCancelling, handler::invoke)
}
