// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): the VAST ad's renderer events, one
// singleton (a) per event kind, and a click-through event carrying its URL (f_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

sealed class b_2 {
    class a_2 private constructor() : b_2() { companion object { @JvmField val a = a_2() } }
    class b_3 private constructor() : b_2() { companion object { @JvmField val a = b_3() } }
    class c_2 private constructor() : b_2() { companion object { @JvmField val a = c_2() } }
    class d_2 private constructor() : b_2() { companion object { @JvmField val a = d_2() } }
    class e_2 private constructor() : b_2() { companion object { @JvmField val a = e_2() } }
    class g_2 private constructor() : b_2() { companion object { @JvmField val a = g_2() } }
    class h_2 private constructor() : b_2() { companion object { @JvmField val a = h_2() } }
    class i private constructor() : b_2() { companion object { @JvmField val a = i() } }
    class j_2 private constructor() : b_2() { companion object { @JvmField val a = j_2() } }
    class f_2(@JvmField val a: String?) : b_2()
}
