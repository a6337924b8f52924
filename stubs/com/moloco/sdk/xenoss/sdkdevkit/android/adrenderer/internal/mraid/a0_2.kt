// Stand-in for the ad SDK's MRAID actions (renamed).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

enum class a0_2 {
    ClickThrough,
}
