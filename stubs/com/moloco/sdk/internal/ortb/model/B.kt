// Stand-in for the ad SDK's bid-response model (renamed): the player UI settings built from the parts above.
package com.moloco.sdk.internal.ortb.model

data class B(
    @JvmField val a: F,
    @JvmField val b: F,
    @JvmField val c: C,
    @JvmField val d: A,
    @JvmField val e: Any?,
    @JvmField val f: Boolean,
    @JvmField val g: c_2,
    @JvmField val h: Any?,
    @JvmField val i: Any?,
    @JvmField val j: Any?,
)
