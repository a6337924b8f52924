// Stand-in for a renamed coroutine context holder (app.scroll): a is the context the scroll work runs in.
package app.scroll

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object m2_2 {
    @JvmField val a: CoroutineContext = EmptyCoroutineContext
}
