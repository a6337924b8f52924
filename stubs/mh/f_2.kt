// Stand-in for kotlinx-coroutines' cancelAndJoin under a shortened name (mh).
package mh

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

object f_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(job: Job, continuation: Continuation<*>): Any? =
        (suspend { job.cancelAndJoin() } as Function1<Continuation<*>, Any?>).invoke(continuation)
}
