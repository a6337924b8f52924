// Stand-in for kotlinx-coroutines' cancelAndJoin and AndroidX core's Preconditions under a shortened name (mh).
package mh

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

object f_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(job: Job, continuation: Continuation<*>): Any? =
        (suspend { job.cancelAndJoin() } as Function1<Continuation<*>, Any?>).invoke(continuation)

    /** Preconditions.checkState: the condition must hold, else IllegalStateException with the message. */
    @JvmStatic
    fun m(message: String, condition: Boolean) {
        check(condition) { message }
    }

    /** Preconditions.checkArgument. */
    @JvmStatic
    fun i(condition: Boolean) {
        require(condition)
    }
}
