package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader

import c4.f_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LoadCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import rv.k2_2
import rv.n2_2

/**
 * AdLoaderImpl returns the template ad with the associated webview
 */
internal class AdLoaderImpl(
    private val adm: String,
    private val scope: CoroutineScope,
    private val webView: TemplateRenderer
) : AdLoader {
    // State for communicating ready state for this ad
    private val loadedMutable = n2_2.a(false)

    /**
     * State for determining if the ad is ready
     */
    override val isLoaded: k2_2<Boolean> = loadedMutable

    companion object

    /**
     * Initiates the load process for the ad
     * @param timeout Maximum time to wait for the ad to load
     * @param callback Callback to handle successful load or error
     */
    override fun load(timeout: Long, callback: LoadCallback) {
        // load does not suspend; the outcome is reported only through the callback from inside
        // this block.
        f_2.B(scope, null, {
            // Wait until the ad reports it is loaded, or give up after the timeout
            val loaded = withTimeoutOrNull(timeout) { isLoaded.first { it } }
            // A zero or negative timeout gives null at once, and first { it } returns as soon as
            // isLoaded is already true. So a non-null result means true was seen in time.
            if (loaded != null) {
                // The caller gets the renderer rather than the markup string.
                callback.onLoadSuccess(webView)
            } else {
                callback.onAdLoadError("Failed to render ad within the timeout period.")
            }
        }, 3)
    }
}
