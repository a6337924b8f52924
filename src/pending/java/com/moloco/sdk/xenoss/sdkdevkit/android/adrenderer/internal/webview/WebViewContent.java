/*
 * Holds the arguments of one composable call and replays them when invoked with a composer. The
 * two constructors fill the same twelve fields with different meanings, and invoke casts each
 * field back according to kind. Kind 0 forwards the fields to ActivityWebViewScreen with a fixed
 * flag. Any other kind forwards them to options.d with a flag derived from depth.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.app.Activity;
import android.webkit.WebView;

import androidx.compose.runtime.d0_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.UserPreferences;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pu.e0_2;

import g3.d_2;

import ev.a_2;
import ev.b_2;

// kind 0 renders the activity-hosted web view, kind 1 replays the stored arguments into a composable.
public final class WebViewContent implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1; any value other than 0 takes the default branch,
     * which expects the second constructor's field layout.
     */
    public final int kind;
    public final Object context;
    /**
     * Holds an AdViewState for kind 0 but a Boolean for kind 1. The same reuse applies to webView,
     * lambda, query and the other Object fields, so each cast in invoke must match the constructor
     * that filled the field.
     */
    public final Object adState;
    public final Object webView;
    public final int depth;
    public final Object extra;
    public final Object time;
    public final Object priority;
    public final Object query;
    public final Object extra2;
    public final d_2 options;
    public final Object lambda;

    /**
     * The trailing int i2 is not stored; depth takes i, which kind 0 forwards as a plain int
     * argument.
     */
    public WebViewContent(Activity activity, AdViewState adState, WebView webView, int i, Function1 function1, Function0 function0, a_2 priority, UserPreferences userPreferences, b_2 extra2, d_2 options, Function0 function02, int i2) {
        this.kind = 0;
        this.context = activity;
        this.adState = adState;
        this.webView = webView;
        this.depth = i;
        this.extra = function1;
        this.time = function0;
        this.priority = priority;
        this.query = userPreferences;
        this.extra2 = extra2;
        this.options = options;
        this.lambda = function02;
    }

    /**
     * Here depth holds the final int, which invoke later turns into the flag for options.d.
     */
    public WebViewContent(d_2 options, Object obj, Boolean bool, Boolean bool2, Object obj2, Object obj3, Boolean bool3, Object obj4, e0_2 query, Object obj5, int i) {
        this.kind = 1;
        this.options = options;
        this.context = obj;
        this.adState = bool;
        this.webView = bool2;
        this.extra = obj2;
        this.time = obj3;
        this.lambda = bool3;
        this.priority = obj4;
        this.query = query;
        this.extra2 = obj5;
        this.depth = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) this.context;
                AdViewState adViewState = (AdViewState) this.adState;
                WebView webView = (WebView) this.webView;
                int i = this.depth;
                Function1 function1 = (Function1) this.extra;
                Function0 function0 = (Function0) this.time;
                a_2 priority = (a_2) this.priority;
                UserPreferences userPreferences = (UserPreferences) this.query;
                b_2 extra2 = (b_2) this.extra2;
                Function0 function02 = (Function0) this.lambda;
                androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) obj;
                ((Number) obj2).intValue();
                // The flag 24577 is fixed; it depends neither on depth nor on the incoming int.
                WebViewComposables.ActivityWebViewScreen(activity, adViewState, webView, i, function1, function0, priority, userPreferences, extra2, (d_2) this.options, function02, composer, 24577);
                return Unit.a;
            default:
                androidx.compose.runtime.q_2 composer2 = (androidx.compose.runtime.q_2) obj;
                ((Number) obj2).intValue();
                // The incoming int is ignored; the flag comes from depth through d0_2.w with bit 0
                // set, so it is odd for any depth.
                int changedFlags = d0_2.w(this.depth) | 1;
                this.options.d(this.context, (Boolean) this.adState, (Boolean) this.webView, this.extra, this.time, (Boolean) this.lambda, this.priority, (e0_2) this.query, this.extra2, composer2, changedFlags);
                return Unit.a;
        }
    }
}
