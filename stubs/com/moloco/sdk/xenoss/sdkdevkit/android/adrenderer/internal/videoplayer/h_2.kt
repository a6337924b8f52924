// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): another video player; c is its media
// cache, q the data source it last made.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

class h_2(@JvmField val c: Any?) {
    @JvmField var q: g_2? = null
}
