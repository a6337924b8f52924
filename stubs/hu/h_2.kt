// Stand-in for kotlin-stdlib's IntrinsicsKt under a shortened name (hu): b = intercepted(continuation).
package hu

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

object h_2 {
    @JvmStatic
    fun b(continuation: Continuation<Any?>): Continuation<Any?> = continuation.intercepted()
}
