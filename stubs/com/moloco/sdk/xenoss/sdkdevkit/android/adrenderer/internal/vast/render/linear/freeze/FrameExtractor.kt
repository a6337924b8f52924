// Stand-in for the Moloco VAST renderer's freeze-frame source (FrameExtractor): what pulls a still frame out of the ad video.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

internal interface FrameExtractor
