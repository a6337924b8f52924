// Stand-in for the ad SDK's bid-response model (renamed): an optional control's layout (shown, size, alignment, colour).
package com.moloco.sdk.internal.ortb.model

data class A(
    @JvmField val a: Boolean,
    @JvmField val b: Int,
    @JvmField val c: w_2,
    @JvmField val d: H,
    @JvmField val e: Long,
)
