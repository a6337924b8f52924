// Stand-in for Coil's ImageLoader (minified, fa): j_2 executes a request and gives its result.
package fa

import kotlin.coroutines.Continuation

interface i

fun interface j_2 : i {
    fun execute(request: qa.i, continuation: Continuation<*>): Any?
}
