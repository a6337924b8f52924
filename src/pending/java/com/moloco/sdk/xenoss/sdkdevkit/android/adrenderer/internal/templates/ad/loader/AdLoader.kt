/*
 * Loads ad markup through a template renderer without blocking the caller, and exposes whether
 * loading has finished as a read-only flow. load returns at once and runs loadAd in the supplied
 * scope; the callback receives the outcome.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.LoadCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.Loader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class AdLoader(
    private val adm: String,
    private val scope: CoroutineScope,
    private val webView: TemplateRenderer
) : Loader {

    override fun load(timeoutMillis: Long, callback: LoadCallback) {
        scope.launch {
            loadAd(timeoutMillis, callback)
        }
    }

    /**
     * Starts false. It is writable only here and is published to callers read-only through
     * isLoaded.
     */
    private val _loaded = MutableStateFlow(false)

    override val isLoaded: StateFlow<Boolean> = _loaded

    companion object
}
