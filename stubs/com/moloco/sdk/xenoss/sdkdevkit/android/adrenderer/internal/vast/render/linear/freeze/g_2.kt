// Stand-in for the minified kotlinx.coroutines delay helper (g_2.q) that the first commit calls under this name; h is Compose foundation's checkScrollableContainerConstraints of another build.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

object g_2 {
    @JvmStatic
    suspend fun q(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** Hands [source] to [holder]; finishes at once. */
    @JvmStatic
    fun g(holder: c2.h_2, source: Any?, continuation: kotlin.coroutines.Continuation<*>): Any? {
        holder.value = source
        return Unit
    }

    /** A scrolling container must not get infinite constraints along its scroll direction. */
    @JvmStatic
    fun h(constraints: Long, orientation: x1.w0_2) {
        val max = if (orientation == x1.w0_2.Vertical) h5.b_2.g(constraints) else h5.b_2.h(constraints)
        check(max != Int.MAX_VALUE) { "A scrollable component was measured with an infinite maximum size along its scroll direction" }
    }
}
