// Stand-in for kotlinx.coroutines internals under shortened names (ov): a job's parent handle.
package ov

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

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
