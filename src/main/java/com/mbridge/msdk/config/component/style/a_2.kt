package com.mbridge.msdk.config.component.style

import app.executor.ConcurrencyLimitedExecutor

/**
 * Runnables merged under a shortened name; [kind] picks the body. Kind 18 runs one task of a
 * [ConcurrencyLimitedExecutor] (a), then hands its permit back and drains the queue; kind 12 completes
 * the camera's shutdown completer (b) once its surfaces are released.
 */
class a_2(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            18 -> {
                val executor = a as ConcurrencyLimitedExecutor
                try {
                    (b as Runnable).run()
                } finally {
                    executor.permits.release()
                    executor.drain()
                }
            }
            12 -> (b as m5.h_2).b(null)
            else -> throw IllegalStateException("Unknown runnable kind $kind")
        }
    }
}
