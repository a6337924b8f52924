// Stand-in for the ad SDK's VAST companion composable state (renamed): built around a companion state (a); another build
// also keeps the companion's click action (b, null when none) and its background (d) here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j_2

class f0_2(@JvmField val a: j_2) {
    @JvmField var b: (() -> Unit)? = null
    @JvmField var d: Any? = null
}
