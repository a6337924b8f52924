// Stand-in for the Moloco SDK's media stream status under a shortened name (stream.d_2): c_2 is the file with its progress (d_3, bytes done of total).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream

sealed class d_2 {
    class d_3(@JvmField val a: Long, @JvmField val b: Long)

    class c_2(@JvmField val a: java.io.File, @JvmField val b: d_3) : d_2()
}
