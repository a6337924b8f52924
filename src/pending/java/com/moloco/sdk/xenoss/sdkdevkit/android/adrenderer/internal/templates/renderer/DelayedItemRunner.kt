package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.delay

private class DelayedItemRunner(private val item: PlaylistItem, private val renderer: TemplateRenderer) {
    // Waits for the item's delay, then hands the item to the renderer.
    suspend fun run() {
        delay(item.delayMillis)
        // Runs only after the delay returns; if the delay throws, the item is never shown.
        renderer.showPlaylistItem(item)
    }
}
