/*
 * Wraps the web view screen in the ad theme by building a DragListenerAdapter from the same eleven
 * captured values on each run. That adapter goes through g3.e_2.b with a fixed key and the
 * composer. AdTheme then receives the result with false and the flag 48, so callers only supply
 * the screen's arguments here.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.c2_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.UserPreferences;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdThemeKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEventService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rv.s1_2;

public final class MarkerClickAdapter implements Function2 {
    public final WebView webView;
    public final s1_2 stateRef;
    public final int index;
    public final Function1 onUpdate;
    public final Function0 onStart;
    public final Function0 onStop;
    public final long color;
    public final Function2 content;
    public final UserPreferences prefs;
    public final h5.h_2 elevation;
    public final boolean enabled;

    /**
     * Stores the arguments unchanged; they are forwarded in the same order to DragListenerAdapter.
     */
    public MarkerClickAdapter(WebView webView, s1_2 stateRef, int i, Function1<? super AdEventService.Event, Unit> function1, Function0<Unit> function0, Function0<Unit> function02, long j, Function2<? super androidx.compose.runtime.q_2, ? super Integer, ? extends ev.b_2> function2, UserPreferences userPreferences, h5.h_2 elevation, boolean z) {
        this.webView = webView;
        this.stateRef = stateRef;
        this.index = i;
        this.onUpdate = function1;
        this.onStart = function0;
        this.onStop = function02;
        this.color = j;
        this.content = function2;
        this.prefs = userPreferences;
        this.elevation = elevation;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) obj;
        // Same rule as DragListenerAdapter: with low two bits 2 and B() true, only V() runs and no
        // inner adapter or theme call is made.
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.t_2) composer).B()) {
            c2_2 marker = androidx.compose.runtime.x_2.a;
            // Wraps the web view content in the ad theme.
            AdThemeKt.AdTheme(false, g3.e_2.b(-101529568, composer, new DragListenerAdapter(this.webView, this.stateRef, this.index, this.onUpdate, this.onStart, this.onStop, this.color, this.content, this.prefs, this.elevation, this.enabled)), composer, 48);
        } else {
            ((androidx.compose.runtime.t_2) composer).V();
        }
        return Unit.a;
    }
}
