/*
 * Decodes the video frame at the provider's position on the extractor's IO context, then shows it
 * in the overlay only if playback is still marked completed. Any exception yields null, and the
 * overlay stays hidden; the retriever is released in every case.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.media.MediaMetadataRetriever
import android.view.View
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.withContext

internal suspend fun FreezeFrameOverlay.loadFreezeFrame() {
    val positionMs = freezePositionProvider()
    // Requires a DefaultFrameExtractor, since its ioDispatcher is read through this cast.
    val frame = withContext((frameExtractor as DefaultFrameExtractor).ioDispatcher) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(localMediaResourcePath)
            // getFrameAtTime takes microseconds, so 1500 ms becomes 1,500,000 µs; OPTION_CLOSEST
            // asks for the nearest frame, not only a sync frame.
            retriever.getFrameAtTime(positionMs * 1_000L, MediaMetadataRetriever.OPTION_CLOSEST)
        } catch (e: Exception) {
            MolocoLogger.warn("VideoFrameExtractor", "Failed to extract freeze frame at ${positionMs}ms", e)
            null
        } finally {
            runCatching { retriever.release() }
        }
    }
    frameVisible = false
    if (frame == null) {
        MolocoLogger.info("FreezeFrameOverlay", "[freeze] no frame extracted — overlay stays hidden")
        return
    }
    // Only show the frame while playback is still marked as completed.
    if (!isCompleted.value) return
    capturedFrame = frame
    setImageBitmap(frame)
    visibility = View.VISIBLE
}
