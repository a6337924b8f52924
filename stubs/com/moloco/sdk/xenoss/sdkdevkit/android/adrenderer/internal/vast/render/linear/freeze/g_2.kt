// Stand-in for the minified kotlinx.coroutines delay helper (g_2.q) that the first commit calls under this name.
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
}
