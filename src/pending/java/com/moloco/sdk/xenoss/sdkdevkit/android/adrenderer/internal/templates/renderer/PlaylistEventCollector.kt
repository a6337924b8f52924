/*
 * Suspends while collecting the renderer playlist's item-displaying events into a
 * PlaylistCollector built from the renderer, MRAID creative and item, logging any exception at
 * info level instead of rethrowing it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid.MraidCreative

private class PlaylistEventCollector(
    private val renderer: TemplateRenderer,
    private val mraidCreative: MraidCreative,
    private val item: PlaylistItem
) {
    suspend fun run() {
        try {
            renderer.playlist.itemDisplayingEvents.collect(
                PlaylistCollector(renderer, mraidCreative, item)
            )
        } catch (e: Exception) {
            // After an error, run returns normally, so callers cannot tell a failure from the end
            // of collection.
            MolocoLogger.info(
                "TemplateWebView",
                "Error collecting playlist item displaying events",
                e
            )
        }
    }
}
