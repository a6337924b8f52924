/*
 * Shows a still image over linear video playback, kept invisible and out of reach of touch, focus
 * and accessibility until a frame is set. While the view is attached to a window, it holds a
 * coroutine scope on the given dispatcher that collects the isCompleted flow into a
 * FreezeFrameCollector. Detaching cancels that scope and clears frameVisible, so collection runs
 * only between attach and detach. The media path, the position provider and the extractor are
 * internal so that loadFreezeFrame can read them.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import com.moloco.sdk.internal.scheduling.Scheduler
import com.brilabex.garvivo.android.utils.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.util3.AppUtils
import kotlin.coroutines.CoroutineContext

internal class FreezeFrameOverlay(
    context: Context,
    internal val localMediaResourcePath: String,
    internal val freezePositionProvider: () -> Long,
    internal val isCompleted: StateFlow<Boolean>,
    internal val frameExtractor: FrameExtractor = DefaultFrameExtractor(),
    private val dispatcher: CoroutineContext = Scheduler().mainDispatcher(),
) : ImageView(context) {

    /**
     * Null while detached; a new scope is created on each attach and cancelled on detach.
     */
    private var collectJob: CoroutineScope? = null

    /**
     * Captured freeze frame, exposed for tests.
     */
    @VisibleForTesting
    internal var capturedFrame: Bitmap? = null

    /**
     * Reset to `false` once frame extraction finishes and on detach.
     */
    internal var frameVisible: Boolean = false

    init {
        isClickable = false
        isFocusable = false
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        scaleType = ScaleType.FIT_CENTER
        // INVISIBLE rather than GONE keeps the view in layout, so showing a frame later needs no
        // relayout.
        visibility = View.INVISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectJob = Logger2.createScope(dispatcher + AppUtils.createEmptyHandle()).apply {
            launch {
                isCompleted.collect(FreezeFrameCollector(this@FreezeFrameOverlay))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collectJob?.let { Logger2.cancel(it, null) }
        collectJob = null
        frameVisible = false
    }

    companion object
}
