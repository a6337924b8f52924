// Stand-in for Moloco SDK ad renderer internals (renamed): fires click-tracking URLs; this stand-in records them instead of sending.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

object n2_2 {
    @JvmField val fired = ArrayList<String>()

    @JvmStatic
    fun b(sender: Any?, urls: List<String>, timeMillis: Long, adData: Any?, position: Any?) {
        fired.addAll(urls)
    }
}
