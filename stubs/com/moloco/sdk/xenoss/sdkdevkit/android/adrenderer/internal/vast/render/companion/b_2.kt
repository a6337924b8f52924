// Stand-in for the ad SDK's VAST companion events (renamed): d_2 carries an error.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2

open class b_2 {
    class d_2(@JvmField val a: c_2) : b_2()
}
