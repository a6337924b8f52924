// Stand-in for kotlinx-coroutines' CancellableContinuationImpl under a shortened name (bv): s() prepares it, e(handler) runs the handler on cancellation, r() suspends the caller until it is resumed.
package bv

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.Job

class l_2(@JvmField val delegate: Continuation<Any?>, @JvmField val resumeMode: Int) : Continuation<Any?> {
    private var handler: ((Throwable?) -> Unit)? = null

    override val context: CoroutineContext get() = delegate.context

    /** Ties the continuation to the caller's job: a cancellation runs the handler. */
    fun s() {
        context[Job]?.invokeOnCompletion { cause -> if (cause != null) handler?.invoke(cause) }
    }

    fun e(handler: (Throwable?) -> Unit) {
        this.handler = handler
    }

    /** The caller always suspends; resumeWith resumes it. */
    fun r(): Any? = COROUTINE_SUSPENDED

    override fun resumeWith(result: Result<Any?>) = delegate.resumeWith(result)
}
