// Stand-in for the Moloco SDK's VAST compose views under shortened names (render.compose): a companion's tap state (h0_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

/** A companion (a), its own click handler (b, may be null) and its background (d). */
class h0_2(@JvmField val a: Any?, @JvmField val b: Function0<Unit>?, @JvmField val d: Any?)
