/*
 * Holds a FrameExtractor whose only state is the coroutine context that frame decoding switches
 * to, IO by default.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

internal class DefaultFrameExtractor(val ioDispatcher: CoroutineContext = Dispatchers.IO) : FrameExtractor {

    companion object
}
