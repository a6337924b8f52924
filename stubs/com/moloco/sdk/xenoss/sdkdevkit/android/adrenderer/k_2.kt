// Stand-in for the ad SDK's ad-renderer error listener (renamed).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2

fun interface k_2 {
    fun a(error: c_2?)
}
