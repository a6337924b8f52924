// Stand-in for AndroidX Room's TransactionElement (minified k1_2): the coroutine-context element that marks a running
// transaction; b is its key.
package androidx.room

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class k1_2 : AbstractCoroutineContextElement(b) {
    companion object {
        @JvmField val b: CoroutineContext.Key<k1_2> = object : CoroutineContext.Key<k1_2> {}
    }
}
