// Stand-in for the Mintegral (mbridge) SDK's internals (shortened name): background work of kind 29 runs the callable.
package com.mbridge.msdk.setting

import java.util.concurrent.Callable

class n_2(private val kind: Int, private val callable: Callable<*>, private val listener: Any?) : Runnable {
    override fun run() {
        if (kind == 29) callable.call()
    }
}
