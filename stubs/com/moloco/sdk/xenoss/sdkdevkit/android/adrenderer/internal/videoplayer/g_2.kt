// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): a data source reading one URL through
// the player's media cache; the stand-in player streams nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

class g_2(@JvmField val url: String, @JvmField val cache: Any?)
