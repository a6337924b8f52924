// Stand-in for the ad SDK's bid-response model (renamed): a control's layout (size, alignment, colour).
package com.moloco.sdk.internal.ortb.model

data class C(
    @JvmField val a: Int,
    @JvmField val b: w_2,
    @JvmField val c: H,
    @JvmField val d: Long,
)
