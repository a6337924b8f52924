/*
 * Pairs an orientation with whether it may change; change is allowed by default.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation

internal data class OrientationSettings(
    val orientation: Orientation,
    val allowOrientationChange: Boolean = true
)
