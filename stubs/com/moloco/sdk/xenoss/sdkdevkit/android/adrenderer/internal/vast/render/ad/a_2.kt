// Stand-in for the Moloco ad SDK internals (com.moloco.sdk, minified names): a VAST ad; none is loaded.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class a_2 private constructor()
