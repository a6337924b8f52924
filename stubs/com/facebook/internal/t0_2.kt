// Stand-in for the Facebook SDK's LockOnGetVariable under its minified name (com.facebook.internal.t0_2): the value (a)
// a background callable fills in, and the latch (b) a reader waits on until it is set.
package com.facebook.internal

import java.util.concurrent.CountDownLatch

class t0_2 {
    @Volatile @JvmField var a: Any? = null
    @JvmField var b: CountDownLatch? = CountDownLatch(1)

    /** Waits for the value, then returns it. */
    fun getValue(): Any? {
        b?.await()
        return a
    }
}
