// Stand-in for Moloco SDK ad renderer internals (renamed): the ad's composables; this stand-in draws no ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import android.content.Context

/** The renderer's view of a state flow, [widthDp] wide with [paddingPx] of padding. */
class i1_2(@JvmField val context: Context, @JvmField val flow: Any?, @JvmField val widthDp: Int, @JvmField val paddingPx: Int)

object e0_2 {
    /** Composes [block] with [modifier]. */
    @JvmStatic
    fun b(block: Any?, modifier: Any?, composer: Any?, changed: Int) {}
}

/** The same renderer view and composable under another build's names. */
typealias k1_2 = i1_2
typealias g0_2 = e0_2
