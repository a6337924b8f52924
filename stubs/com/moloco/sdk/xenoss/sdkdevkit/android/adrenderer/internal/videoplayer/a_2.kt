// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): a video player; c is its media cache.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer

class a_2(@JvmField val c: Any?)
