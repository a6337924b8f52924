// Stand-in for the Moloco SDK's VAST model under shortened names (vast.model): media file (w_2), tracking URL (b0_2), clicks (a_2), ad (i) and its creative (j_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

class w_2(@JvmField val a: String)

class b0_2(@JvmField val a: String)

/** Video clicks: the click-through URL (a), click trackings (b) and custom clicks (c). */
class a_2(@JvmField val a: String?, @JvmField val b: List<b0_2>, @JvmField val c: List<b0_2>)

/** An ad: its sequence (d; blank for a stand-alone ad) and creative (e). */
class i(@JvmField val d: String?, @JvmField val e: j_2)

sealed class j_2 {
    /** Linear creative: media files (d), clicks (e) and trackings (f). */
    class Linear(@JvmField val d: List<w_2>, @JvmField val e: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2?, @JvmField val f: List<Any?>)

    class b_2(@JvmField val a: Linear) : j_2()

    /** A creative with extensions only (a). */
    class a_2(@JvmField val a: List<Any?>) : j_2()
}
