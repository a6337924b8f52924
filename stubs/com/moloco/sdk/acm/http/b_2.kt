// Stand-in for the ad SDK's metrics HTTP settings (renamed): the client (b) and API URL (c) as set; null until set.
package com.moloco.sdk.acm.http

object b_2 {
    @JvmField
    var b: xr.c_2? = null

    @JvmField
    var c: String? = null
}
