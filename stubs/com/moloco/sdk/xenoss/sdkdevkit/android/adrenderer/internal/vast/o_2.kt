// Stand-in for the Moloco SDK's VAST wrapper chain under a shortened name (vast.o_2): the wrapper's ad groups (a_2.c) and the merged result (b_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

class o_2 {
    companion object {
        /** Hands parsed items on to the adapter. */
        @JvmStatic
        fun a(items: List<*>, adapter: com.moloco.sdk.common_adapter_internal.b_2) {
            adapter.a(items)
        }
    }

    /** A resolved wrapper chain: one list of ads per wrapper level (c). */
    class a_2(@JvmField val c: List<List<*>>?)

    /** What the wrappers add to the inline ad: media files, clicks, one tracking list and one extension list per level. */
    class b_2(@JvmField val a: List<*>, @JvmField val b: Any?, @JvmField val c: List<List<Any?>>, @JvmField val d: List<List<Any?>>)
}
