// Stand-in for the ad SDK's VAST linear player (renamed): progress to forward (E), e stops forwarding.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

open class f_2 : m_2 {
    @JvmField
    val E = Progress()

    @JvmField
    @Volatile
    var forwarding = true

    open fun e() {
        forwarding = false
    }

    /** The positions clicked, in order. */
    @JvmField
    val clicks = ArrayList<Any?>()

    /** A click at [position]; [byUser] tells a user's click from a programmatic one. */
    open fun j(byUser: Boolean, position: Any?) {
        clicks.add(position)
    }

    /** e is the pending position as an unsigned Int; b takes the position forwarded. */
    class Progress {
        @JvmField
        var e: Int = 0

        @JvmField
        var last: Long = 0L

        fun b(position: Long) {
            last = position
        }
    }
}
