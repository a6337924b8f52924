// Stand-in for the Moloco ad renderer's screen orientation type (templates.ad.orientation.Orientation).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation

internal enum class Orientation
