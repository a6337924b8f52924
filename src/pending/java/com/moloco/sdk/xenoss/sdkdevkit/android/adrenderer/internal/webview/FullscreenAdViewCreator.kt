/*
 * Renders an ad as a ComposeView that hosts AdContentView, passing along the WebView, close-state
 * flow, callbacks, size and skip flag it receives. The class has the same function type as the
 * renderer parameter of the view factories, so an instance can be passed wherever such a renderer
 * is expected. The duration and the extra composable content are fixed for each instance and
 * shared by every view it creates.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.MolocoResourceIds
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.AdConfig
import kotlinx.coroutines.flow.MutableStateFlow

internal class FullscreenAdViewCreator(
    private val duration: Long,
    private val content: @Composable () -> Unit,
) : (Context, WebView, Int, MutableStateFlow<Boolean>, (Int) -> Unit, () -> Unit, () -> Unit, AdConfig?, Dp, Boolean) -> View {

    override operator fun invoke(
        context: Context,
        webView: WebView,
        viewId: Int,
        canClose: MutableStateFlow<Boolean>,
        onButtonRendered: (Int) -> Unit,
        onClose: () -> Unit,
        onCloseOrSkipButtonShown: () -> Unit,
        adConfig: AdConfig?,
        size: Dp,
        skipEnabled: Boolean
    ): View {
        val fullScreenContentView = ComposeView(context = context).apply {
            // Every view from this creator gets this same id.
            this.id = MolocoResourceIds.moloco_fullscreen_ad_view_id
        }.apply {
            // The content is composed only once the ComposeView is attached to a window, not
            // during this call.
            setContent {
                AdContentView(
                    webView = webView,
                    canClose = canClose,
                    rendererId = viewId,
                    onButtonRendered = onButtonRendered,
                    onClose = onClose,
                    onCloseOrSkipButtonShown = onCloseOrSkipButtonShown,
                    duration = duration,
                    content = content,
                    adConfig = adConfig,
                    size = size,
                    skipEnabled = skipEnabled,
                )
            }
        }

        return fullScreenContentView
    }
}
