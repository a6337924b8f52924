// Stand-in for the ad SDK's ad-UI listener (renamed).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

interface a0_2 {
    /** The ad's current playback time in milliseconds, which click trackers report. */
    fun b(): Long
}
