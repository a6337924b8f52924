/*
 * Holds a WebView and, on dispose, removes it from its parent view group; a view with no parent,
 * or with a parent that is not a ViewGroup, is left as it is.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.compose.runtime.t0_2;

public final class WebViewDisposer implements t0_2 {
    public final WebView webView;

    public WebViewDisposer(WebView webView) {
        this.webView = webView;
    }

    @Override
    public final void dispose() {
        View view = this.webView;
        ViewParent parent = view.getParent();
        ViewGroup viewGroup = null;
        // instanceof is false for a null parent, so after the first removal a second dispose finds
        // no parent and does nothing.
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        }
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
    }
}
