/*
 * Hosts an existing WebView inside Compose by placing it in a FrameLayout, and hands it to a
 * disposer when the composable leaves composition.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.graphics.Color
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible

@Composable
internal fun WebViewContainerFactory(
    webView: WebView,
) {
    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                webView.setBackgroundColor(Color.TRANSPARENT)
                webView.isVisible = true
                // The WebView must not already have a parent, because addView rejects a child
                // attached elsewhere.
                addView(webView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            }
        },
    )

    // Because the key is Unit, the disposer's cleanup runs only when this leaves composition, not
    // on recomposition.
    DisposableEffect(Unit) {
        WebViewDisposer(webView)
    }
}
