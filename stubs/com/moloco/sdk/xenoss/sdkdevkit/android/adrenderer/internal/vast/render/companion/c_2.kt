// Stand-in for the ad SDK's VAST companion ad (renamed): e records each event it is told of.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

open class c_2 {
    @JvmField
    val events = ArrayList<b_2>()

    open fun e(event: b_2) {
        events.add(event)
    }
}
