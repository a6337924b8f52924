// Stand-in for the ad SDK's VAST last-frame freeze (renamed).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

open class c_2
