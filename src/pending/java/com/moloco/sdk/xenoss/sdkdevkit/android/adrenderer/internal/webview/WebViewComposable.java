/*
 * Function2 that holds thirteen rendering inputs and, when invoked with a composer, forwards them
 * all with the composer and flag value 385 to AdDimens.WebViewAdContent, then returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.a2_2;
import androidx.compose.runtime.q_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WebViewComposable implements Function2 {

    public final float alpha;
    public final AdViewConfig adConfig;
    public final boolean enabled;
    public final ev.n_2 insets;
    public final long fontSize;
    public final int flags;
    public final ru.b_2 shape;
    public final Function1 onEvent;
    public final Function0 onLoad;
    public final a2_2 state;
    public final Function0 onDismiss;
    public final h3.u_2 textStyle;
    public final WebView webView;

    public WebViewComposable(
            WebView webView,
            int flags,
            a2_2 state,
            Function1 onEvent,
            Function0 onLoad,
            Function0 onDismiss,
            h3.u_2 textStyle,
            long fontSize,
            ru.b_2 shape,
            AdViewConfig adConfig,
            float alpha,
            boolean enabled,
            ev.n_2 insets,
            int defaults
    ) {
        this.webView = webView;
        this.flags = flags;
        this.state = state;
        this.onEvent = onEvent;
        this.onLoad = onLoad;
        this.onDismiss = onDismiss;
        this.textStyle = textStyle;
        this.fontSize = fontSize;
        this.shape = shape;
        this.adConfig = adConfig;
        this.alpha = alpha;
        this.enabled = enabled;
        this.insets = insets;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        q_2 composerValue = (q_2) composer;
        ((Integer) changed).getClass();
        // Argument order must match WebViewAdContent's parameter list. onLoad and onDismiss are
        // both Function0, so swapping them would still compile but would change which callback
        // runs.
        AdDimens.WebViewAdContent(
            webView,
            flags,
            state,
            onEvent,
            onLoad,
            onDismiss,
            textStyle,
            fontSize,
            shape,
            adConfig,
            alpha,
            enabled,
            insets,
            composerValue,
            385
        );
        return Unit.a;
    }
}
