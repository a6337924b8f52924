// Stand-in for a minified request pipeline context (renamed into this package): its configuration (a) turns the target into a request (j) and details into a response (k); i and j keep them, d gives the details and c hands details to the next stage.
package app.coroutine.actions

import kotlin.coroutines.Continuation

class e_2(@JvmField val a: Config) {
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null
    @JvmField var received: Any? = null

    /** The details of the built request. */
    fun d(): Any? = i

    /** Receives the details; the stand-in stage finishes at once. */
    fun c(details: Any?, continuation: Continuation<*>): Any? {
        received = details
        return Unit
    }

    class Config(private val toRequest: (Any?) -> Any?, private val toResponse: (Any?) -> Any?) {
        fun j(): Step = Step(toRequest)

        fun k(): Step = Step(toResponse)
    }

    class Step(private val transform: (Any?) -> Any?) {
        fun a(value: Any?): Any? = transform(value)
    }
}
