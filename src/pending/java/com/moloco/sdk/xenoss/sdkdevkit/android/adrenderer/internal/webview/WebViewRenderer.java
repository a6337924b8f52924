/*
 * Captures every argument of a WebViewScreen call, including an explicit layout, and replays them
 * with the flag 385 each time it is invoked with a composer. The int passed at invoke time is read
 * and discarded.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.y1;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.UserPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ev.b_2;
import k3.u_2;
import rv.m_2;

public final class WebViewRenderer implements Function2 {
    public final WebView webView;
    public final int index;
    public final y1 state;
    public final Function1 onUpdate;
    public final Function0 onStart;
    public final Function0 onStop;
    public final u_2 layout;
    public final long color;
    public final b_2 content;
    public final UserPreferences prefs;
    public final float elevation;
    public final boolean enabled;
    public final m_2 source;

    /**
     * The last int i2 is not stored, and no argument is checked, so a null is passed to
     * WebViewScreen unchanged.
     */
    public WebViewRenderer(WebView webView, int i, y1 state, Function1 function1, Function0 function0, Function0 function02, u_2 layout, long j, b_2 content, UserPreferences userPreferences, float f, boolean z, m_2 source, int i2) {
        this.webView = webView;
        this.index = i;
        this.state = state;
        this.onUpdate = function1;
        this.onStart = function0;
        this.onStop = function02;
        this.layout = layout;
        this.color = j;
        this.content = content;
        this.prefs = userPreferences;
        this.elevation = f;
        this.enabled = z;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) obj;
        ((Number) obj2).intValue();
        WebView webView = this.webView;
        int i = this.index;
        y1 state = this.state;
        Function1 function1 = this.onUpdate;
        Function0 function0 = this.onStart;
        Function0 function02 = this.onStop;
        // Unlike DragListenerAdapter, this forwards the stored layout instead of null, along with
        // a state the caller has already built.
        WebViewComposables.WebViewScreen(webView, i, state, function1, function0, function02, this.layout, this.color, this.content, this.prefs, this.elevation, this.enabled, this.source, composer, 385);
        return Unit.a;
    }
}
