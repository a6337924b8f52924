// Stand-in for the ad SDK's publisher internals (renamed): a listener told of a render error.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2

fun interface v1_2 {
    fun a(error: c_2)
}
