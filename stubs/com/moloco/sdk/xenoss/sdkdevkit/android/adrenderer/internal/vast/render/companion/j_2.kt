// Stand-in for the ad SDK's VAST companion state (renamed).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

open class j_2
