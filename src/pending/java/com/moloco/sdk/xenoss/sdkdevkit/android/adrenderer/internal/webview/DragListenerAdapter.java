/*
 * Composes the web view screen for one ad after preparing three values that are kept across calls:
 * a web view observer, the value from observing the given WebView, and a state seeded from
 * stateRef's current value. Each value is rebuilt only when N() hands back the empty marker; the
 * observed value is also rebuilt when f reports that the WebView changed. An effect object built
 * from the state and stateRef goes to x0_2.d. Content is then invoked, and WebViewScreen receives
 * everything with a null layout argument.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.d0_2;
import androidx.compose.runtime.o1_2;
import androidx.compose.runtime.x0_2;
import androidx.compose.runtime.y1;

import com.moloco.sdk.service_locator.ServiceLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.UserPreferences;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultWebViewObserver;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewObserver;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEventService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rv.m2_2;
import rv.s1_2;

public final class DragListenerAdapter implements Function2 {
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
     * Stores every argument as given, with no checks; a null content or elevation fails only when
     * invoke reaches it.
     */
    public DragListenerAdapter(WebView webView, s1_2 stateRef, int i, Function1<? super AdEventService.Event, Unit> function1, Function0<Unit> function0, Function0<Unit> function02, long j, Function2<? super androidx.compose.runtime.q_2, ? super Integer, ? extends ev.b_2> function2, UserPreferences userPreferences, h5.h_2 elevation, boolean z) {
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
        // The body runs unless the low two bits of the int equal 2 and B() returns true, in which
        // case only V() is called. Example: 2 with B() true composes nothing, while 0 or 3 always
        // compose.
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.t_2) composer).B()) {
            c2_2 marker = androidx.compose.runtime.x_2.a;
            androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
            composerImpl.d0(1335704684);
            Object rememberedObserver = composerImpl.N();
            o1_2 empty = androidx.compose.runtime.p_2.a;
            // Construction and n0 happen only when N() returns the empty marker; any other value
            // is cast and used as the observer.
            if (rememberedObserver == empty) {
                ServiceLocator.WebViewModule.INSTANCE.getClass();
                rememberedObserver = new DefaultWebViewObserver();
                composerImpl.n0(rememberedObserver);
            }
            WebViewObserver observer = (WebViewObserver) rememberedObserver;
            composerImpl.r(false);
            composerImpl.d0(1335709510);
            WebView webView = this.webView;
            boolean webViewChanged = composerImpl.f(webView);
            Object rememberedFlow = composerImpl.N();
            // A different WebView makes f report a change, so its own observed value replaces the
            // one built for the previous WebView.
            if (webViewChanged || rememberedFlow == empty) {
                // The observer is cast to DefaultWebViewObserver here, so any other
                // WebViewObserver implementation stored above would throw ClassCastException.
                rememberedFlow = ((DefaultWebViewObserver) observer).observe(webView);
                composerImpl.n0(rememberedFlow);
            }
            rv.m_2 flow = (rv.m_2) rememberedFlow;
            composerImpl.r(false);
            composerImpl.d0(1335714159);
            Object rememberedState = composerImpl.N();
            s1_2 stateFlow = this.stateRef;
            // Seeded once from stateRef's value at that moment, with no change check, so it is not
            // reseeded when stateRef later holds a different value.
            if (rememberedState == empty) {
                rememberedState = d0_2.p(((m2_2) stateFlow).getValue());
                composerImpl.n0(rememberedState);
            }
            y1 state = (y1) rememberedState;
            composerImpl.r(false);
            Unit unit = Unit.a;
            // Keeps the compose state in sync with the state flow.
            composerImpl.d0(1335717996);
            // The non-short-circuit | makes both f calls run on every pass, even when the first
            // already reports a change.
            boolean changed = composerImpl.f(state) | composerImpl.f(stateFlow);
            Object rememberedEffect = composerImpl.N();
            if (changed || rememberedEffect == empty) {
                rememberedEffect = new ClickListenerAdapter(state, stateFlow, null);
                composerImpl.n0(rememberedEffect);
            }
            Function2 effect = (Function2) rememberedEffect;
            composerImpl.r(false);
            x0_2.d(composerImpl, unit, effect);
            ev.b_2 contentValue = (ev.b_2) this.content.invoke(composerImpl, 0);
            float f = this.elevation.a;
            // Passes null for the layout and the flag 384, where WebViewRenderer forwards a stored
            // layout with 385.
            WebViewComposables.WebViewScreen(this.webView, this.index, state, this.onUpdate, this.onStart, this.onStop, null, this.color, contentValue, this.prefs, f, this.enabled, flow, composerImpl, 384);
        } else {
            ((androidx.compose.runtime.t_2) composer).V();
        }
        return Unit.a;
    }
}
