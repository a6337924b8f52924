// Stand-in for the ad SDK's metrics settings (renamed): whether it logs (e) and the process it runs in (c).
package com.moloco.sdk.acm.services

object i {
    @JvmField
    var e: Boolean = false

    @JvmField
    var c: String? = null
}
