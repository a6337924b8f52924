// Stand-in for the ad SDK's MRAID controller (renamed): its scope (b), the URL opener (d), the last action reported (a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class z_2(
    @JvmField val b: CoroutineScope = MainScope(),
    @JvmField var d: UrlOpener? = null,
) : v_2 {
    @JvmField
    @Volatile
    var a: a0_2? = null

    fun interface UrlOpener {
        fun a(url: String)
    }
}
