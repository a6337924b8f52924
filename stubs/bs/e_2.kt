// Stand-in for Ktor's client engine execute call (bs): a(request) gives the response, possibly suspending.
package bs

import kotlin.coroutines.Continuation

fun interface e_2 {
    fun a(request: gs.e_2, continuation: Continuation<*>): Any?
}
