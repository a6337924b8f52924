/*
 * Wraps a skip-button-shown callback so that each call writes an info log entry before forwarding
 * to it.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import com.moloco.sdk.internal.MolocoLogger

internal fun skipButtonShownCallback(onCloseOrSkipButtonShown: () -> Unit): () -> Unit = {
    MolocoLogger.info("AdWebViewRenderer", "Skip button shown callback triggered in MraidAdContainerScreen")
    onCloseOrSkipButtonShown()
}
