// Stand-in for the ad SDK's bid-response model (renamed): a button's layout (three sizes, alignment, colour).
package com.moloco.sdk.internal.ortb.model

data class F(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField val d: w_2,
    @JvmField val e: H,
    @JvmField val f: Long,
)
