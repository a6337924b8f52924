// Stand-in for Moloco SDK ad renderer internals (renamed): converts a packed click offset to the position the trackers get.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils

object b_2 {
    /** The position for a packed offset; positions stay packed, x in the high half. */
    @JvmStatic
    fun b(packed: Long): Long = packed
}
