// Stand-in for the Moloco SDK's VAST compose views under shortened names (render.compose): the ad container (i1_2) and a companion's tap state (h0_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.content.Context
import android.widget.FrameLayout

open class i1_2(context: Context) : FrameLayout(context) {
    /** The ad container with the render state it shows, its width in dp and its padding in px. */
    constructor(context: Context, state: Any?, widthDp: Int, paddingPx: Int) : this(context) {
        this.state = state
        this.widthDp = widthDp
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
    }

    @JvmField var state: Any? = null
    @JvmField var widthDp: Int? = null
}

/** A companion (a), its own click handler (b, may be null) and its background (d). */
class h0_2(@JvmField val a: Any?, @JvmField val b: Function0<Unit>?, @JvmField val d: Any?)
