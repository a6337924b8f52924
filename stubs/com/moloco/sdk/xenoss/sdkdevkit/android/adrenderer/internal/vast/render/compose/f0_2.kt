// Stand-in for the ad SDK's VAST companion composable state (renamed): built around a companion state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.j_2

class f0_2(@JvmField val a: j_2)
