// Stand-in for the Moloco SDK's VAST companion background under a shortened name (vast.render.j_2): b_2 is a background the user can tap.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

sealed class j_2 {
    class b_2(@JvmField val a: Any?) : j_2()
}
