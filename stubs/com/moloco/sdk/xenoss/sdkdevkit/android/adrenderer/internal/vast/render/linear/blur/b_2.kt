// Stand-in for the ad SDK's VAST blur effect (renamed).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur

open class b_2
