/*
 * Function2 with two constructors that choose what invoke calls. Kind 0 casts its stored fields
 * back to Activity, AdViewModel, WebView, callbacks and config, and calls
 * AdDimens.VastWebViewAdScreen with flag value 24577. Kind 1 calls scope.d with the stored objects
 * and Booleans, passing g0_2.w(flags) with bit 0 set. Field names follow kind 0, so in kind 1
 * several of them hold unrelated values.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.q_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel;

import cu.e0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WebViewContentLambda implements Function2 {

    /**
     * 0 from the first constructor, 1 from the second; every value other than 1 reaches the
     * default branch.
     */
    public final int kind;
    public final int flags;
    public final Object onEvent;
    public final Object onLoad;
    public final Object adConfig;
    public final Object colors;
    public final Object onDismiss;
    public final Object onClose;
    public final Object vastAd;
    public final Object webView;
    public final d3.e_2 scope;
    public final Object activity;

    public WebViewContentLambda(Activity activity, AdViewModel vastAd, WebView webView, int flags, Function1 onEvent, Function0 onLoad, ru.a_2 adConfig, AdViewConfig colors, ru.b_2 onDismiss, d3.e_2 scope, Function0 onClose, int defaults) {
        this.kind = 0;
        this.activity = activity;
        this.vastAd = vastAd;
        this.webView = webView;
        this.flags = flags;
        this.onEvent = onEvent;
        this.onLoad = onLoad;
        this.adConfig = adConfig;
        this.colors = colors;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.onClose = onClose;
    }

    /**
     * In this kind, vastAd, webView and onClose hold Booleans and colors holds an e0_2, matching
     * the casts in invoke's case 1.
     */
    public WebViewContentLambda(d3.e_2 scope, Object activity, Boolean vastAd, Boolean webView, Object onEvent, Object onLoad, Boolean onClose, Object adConfig, e0_2 colors, Object onDismiss, int flags) {
        this.kind = 1;
        this.scope = scope;
        this.activity = activity;
        this.vastAd = vastAd;
        this.webView = webView;
        this.onEvent = onEvent;
        this.onLoad = onLoad;
        this.onClose = onClose;
        this.adConfig = adConfig;
        this.colors = colors;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 1: {
                Boolean vastAdFlag = (Boolean) this.vastAd;
                Boolean animationButton = (Boolean) this.webView;
                Boolean fullscreen = (Boolean) this.onClose;
                e0_2 alpha = (e0_2) this.colors;
                q_2 composerValue = (q_2) composer;
                ((Integer) changed).getClass();
                // Sets bit 0 on whatever w returns; for example, 4 becomes 5.
                int changedFlags = g0_2.w(this.flags) | 1;
                // The Booleans are passed in the order vastAd, webView, then onClose after onLoad,
                // which is not the constructor's parameter order.
                this.scope.d(this.activity, vastAdFlag, animationButton, this.onEvent, this.onLoad, fullscreen, this.adConfig, alpha, this.onDismiss, composerValue, changedFlags);
                return Unit.a;
            }
            default: {
                // Each cast throws ClassCastException if the fields were filled by the other
                // constructor, so this branch relies on kind being 0.
                Activity activityValue = (Activity) this.activity;
                AdViewModel vastAdValue = (AdViewModel) this.vastAd;
                WebView webViewValue = (WebView) this.webView;
                Function1 onEventValue = (Function1) this.onEvent;
                Function0 onLoadValue = (Function0) this.onLoad;
                ru.a_2 adConfigValue = (ru.a_2) this.adConfig;
                AdViewConfig colorsValue = (AdViewConfig) this.colors;
                ru.b_2 onDismissValue = (ru.b_2) this.onDismiss;
                Function0 onCloseValue = (Function0) this.onClose;
                q_2 composerValue = (q_2) composer;
                ((Integer) changed).getClass();
                // Throws first if changed is null or not an Integer; its value is not forwarded,
                // since the fixed 24577 is used instead.
                AdDimens.VastWebViewAdScreen(activityValue, vastAdValue, webViewValue, this.flags, onEventValue, onLoadValue, adConfigValue, colorsValue, onDismissValue, this.scope, onCloseValue, composerValue, 24577);
                return Unit.a;
            }
        }
    }
}
