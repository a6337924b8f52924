// Stand-in for the Moloco SDK's custom user event types under shortened names (core.services.a_2): a tap position (f_2) and a rendered button (c_2 with its type a_3).
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

object a_2 {
    class f_2(@JvmField val a: Float, @JvmField val b: Float)

    /** A rendered button: its type (a), position (b) and size (c). */
    class c_2(@JvmField val a: a_3, @JvmField val b: Any? = null, @JvmField val c: Any? = null) {
        enum class a_3 { CLOSE, SKIP, MUTE, UNMUTE, CTA, REPLAY }
    }
}
