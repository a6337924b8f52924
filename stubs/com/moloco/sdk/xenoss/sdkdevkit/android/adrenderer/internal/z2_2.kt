// Stand-in for Moloco ad renderer internals (renamed): receives a message string from the ad UI.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

fun interface z2_2 {
    fun a(message: String)
}
