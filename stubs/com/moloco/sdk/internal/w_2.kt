// Stand-in for the ad SDK's UI colours (renamed): c is the default control colour (packed ARGB, white).
package com.moloco.sdk.internal

object w_2 {
    @JvmField
    val c: Long = 0xFFFFFFFFL
}
