/*
 * Builds deferred view factories that wait for a Context and then call the supplied renderer with
 * the ad's WebView, its close-state flow and its callbacks. The two variants differ only in the
 * number given to CloseAction, whether the shown callback is wrapped with logging, and the final
 * boolean flag.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.AdConfig
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The raw onClose never goes to the renderer directly. It reaches the renderer only through the
 * CloseAction built with canClose.
 */
internal fun adViewFactory(
    renderer: (Context, WebView, Int, MutableStateFlow<Boolean>, (Int) -> Unit, () -> Unit, () -> Unit, AdConfig?, Dp, Boolean) -> View,
    webView: WebView,
    viewId: Int,
    canClose: MutableStateFlow<Boolean>,
    onButtonRendered: (Int) -> Unit,
    onCloseOrSkipButtonShown: () -> Unit,
    adConfig: AdConfig?,
    onClose: () -> Unit,
): (Context) -> View = {
    renderer.invoke(
        it,
        webView,
        viewId,
        canClose,
        onButtonRendered,
        CloseAction(canClose, onClose, 2),
        onCloseOrSkipButtonShown,
        adConfig,
        AdDimens.defaultSize,
        false,
    )
}

/**
 * This takes onClose before onCloseOrSkipButtonShown, the reverse of adViewFactory. Both are () ->
 * Unit, so a swapped positional call still compiles.
 */
internal fun skippableAdViewFactory(
    renderer: (Context, WebView, Int, MutableStateFlow<Boolean>, (Int) -> Unit, () -> Unit, () -> Unit, AdConfig?, Dp, Boolean) -> View,
    webView: WebView,
    viewId: Int,
    canClose: MutableStateFlow<Boolean>,
    onButtonRendered: (Int) -> Unit,
    adConfig: AdConfig?,
    onClose: () -> Unit,
    onCloseOrSkipButtonShown: () -> Unit,
): (Context) -> View = { context: Context ->
    renderer.invoke(
        context,
        webView,
        viewId,
        canClose,
        onButtonRendered,
        CloseAction(canClose, onClose, 3),
        // Logs before forwarding the skip button shown event
        skipButtonShownCallback(onCloseOrSkipButtonShown),
        adConfig,
        AdDimens.defaultSize,
        true,
    )
}
