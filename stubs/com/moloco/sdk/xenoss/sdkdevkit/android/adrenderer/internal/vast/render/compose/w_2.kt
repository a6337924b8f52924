// Stand-in for Moloco's VAST renderer controls (w_2): ads are not rebuilt, so it only holds what it is made with.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

class w_2(val context: android.content.Context, val a: Any?, val b: Any?, val c: Int, val d: Int, val e: Int)
