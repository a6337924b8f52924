// Stand-in for Moloco SDK ad renderer internals (renamed): the clock the click trackers read.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

interface a0_2 {
    /** The current playback time in milliseconds. */
    fun b(): Long
}
