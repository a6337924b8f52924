// Stand-in for kotlinx.coroutines internals under shortened names (ov): the continuation, Job and its key, and a job's parent handle.
package ov

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

typealias k_2<T> = CancellableContinuation<T>
typealias j1_2 = Job

/** Job's key: a. */
object i1_2 {
    @JvmField val a: kotlin.coroutines.CoroutineContext.Key<Job> = Job
}

/** The handle that ties a job to its parent. */
class o_2(@JvmField val parent: Job?)

/** JobSupport's parent-handle field: b.get(job) gives the handle to the job's parent, or null for a root job. */
object n1_2 {
    @JvmField val b: ParentHandles = ParentHandles

    object ParentHandles {
        @OptIn(ExperimentalCoroutinesApi::class)
        fun get(job: Any?): Any? = (job as? Job)?.parent?.let { o_2(it) }
    }
}
