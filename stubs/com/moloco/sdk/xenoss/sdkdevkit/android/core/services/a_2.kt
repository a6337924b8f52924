// Stand-in for the Moloco SDK's custom user event types under shortened names (core.services.a_2): a tap position (f_2), a rendered button (c_2 with its type a_3) and its size (g_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

object a_2 {
    data class f_2(@JvmField val a: Float, @JvmField val b: Float)

    /** A rendered button: its type (a), position (b) and size (c). */
    data class c_2(@JvmField val a: a_3, @JvmField val b: f_2? = null, @JvmField val c: g_2 = g_2(0f, 0f)) {
        enum class a_3 { CLOSE, SKIP, MUTE, UNMUTE, CTA, REPLAY }
    }

    /** A rendered button's size: width (a) and height (b). */
    data class g_2(@JvmField val a: Float, @JvmField val b: Float)
}
