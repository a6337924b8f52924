/*
 * Composes one ad content state. The Function3 receives an AdContentState, the composer and change
 * flags, and branches on the state's runtime type. Web content gets a WebViewFactory built from
 * the eight values captured at construction; it is kept across calls until f or d reports a change
 * and is handed to androidx.compose.ui.viewinterop.a_2.a as a Function1. Image content goes to
 * xh.f0_2.e. Empty, cleared and null states open and close a group with nothing inside, and any
 * other subtype throws.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.c2_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.UserPreferences;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdContentState;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.AdEventService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import rv.s1_2;

import ev.a_2;

public final class RecordingSession implements Function3 {
    public final a_2 state;
    public final WebView webView;
    public final int index;
    public final s1_2 stateRef;
    public final Function1 onUpdate;
    public final Function0 onStart;
    public final Function0 onStop;
    public final UserPreferences prefs;

    public RecordingSession(a_2 state, WebView webView, int i, s1_2 stateRef, Function1<? super AdEventService.Event, Unit> function1, Function0<Unit> function0, Function0<Unit> function02, UserPreferences userPreferences) {
        this.state = state;
        this.webView = webView;
        this.index = i;
        this.stateRef = stateRef;
        this.onUpdate = function1;
        this.onStart = function0;
        this.onStop = function02;
        this.prefs = userPreferences;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AdContentState contentState = (AdContentState) obj;
        androidx.compose.runtime.q_2 composer = (androidx.compose.runtime.q_2) obj2;
        int changedFlags = ((Number) obj3).intValue();
        // When bits 1 and 2 of the incoming flags are both clear, f on contentState adds 4 or 2;
        // otherwise the flags are used as given. Example: 16 with f false gives 18, and 18 & 19 is
        // 18, so with B() true only V() runs. With f true the result is 20, 20 & 19 is 16, and the
        // body runs.
        int flags = (changedFlags & 6) == 0 ? (((androidx.compose.runtime.t_2) composer).f(contentState) ? 4 : 2) | changedFlags : changedFlags;
        if ((flags & 19) != 18 || !((androidx.compose.runtime.t_2) composer).B()) {
            c2_2 marker = androidx.compose.runtime.x_2.a;
            // Only the image and web content states draw anything.
            if (contentState instanceof AdContentState.Empty) {
                androidx.compose.runtime.t_2 composerImpl = (androidx.compose.runtime.t_2) composer;
                composerImpl.d0(1828522999);
                composerImpl.r(false);
            } else if (contentState instanceof AdContentState.Cleared) {
                androidx.compose.runtime.t_2 composerImpl2 = (androidx.compose.runtime.t_2) composer;
                composerImpl2.d0(1828585495);
                composerImpl2.r(false);
            } else if (contentState instanceof AdContentState.Image) {
                androidx.compose.runtime.t_2 composerImpl3 = (androidx.compose.runtime.t_2) composer;
                composerImpl3.d0(-1880673267);
                xh.f0_2.e(((AdContentState.Image) contentState).image, null, null, androidx.compose.foundation.layout.c_2.c, composerImpl3, 3504);
                composerImpl3.r(false);
            } else if (contentState instanceof AdContentState.WebContent) {
                androidx.compose.runtime.t_2 composerImpl4 = (androidx.compose.runtime.t_2) composer;
                composerImpl4.d0(-1880663763);
                composerImpl4.d0(-1880662328);
                // index is compared with d and the other seven captured values with f; the | keeps
                // every call running even after one reports a change.
                boolean changed = composerImpl4.f(this.state) | composerImpl4.f(this.webView) | composerImpl4.d(this.index) | composerImpl4.f(this.stateRef) | composerImpl4.f(this.onUpdate) | composerImpl4.f(this.onStart) | composerImpl4.f(this.onStop) | composerImpl4.f(this.prefs);
                Object remembered = composerImpl4.N();
                if (changed || remembered == androidx.compose.runtime.p_2.a) {
                    // The constructor takes prefs before onStart and onStop, unlike this class's
                    // field order, so the argument order here must follow WebViewFactory's
                    // signature.
                    remembered = new WebViewFactory(this.state, this.webView, this.index, this.stateRef, this.onUpdate, this.prefs, this.onStart, this.onStop);
                    composerImpl4.n0(remembered);
                }
                composerImpl4.r(false);
                androidx.compose.ui.viewinterop.a_2.a((Function1) remembered, null, null, composerImpl4, 0, 6);
                composerImpl4.r(false);
            } else {
                // Any other non-null subtype closes its group and then throws pu.p_2, so adding an
                // AdContentState subtype without a branch here makes this throw.
                if (contentState != null) {
                    androidx.compose.runtime.t_2 composerImpl5 = (androidx.compose.runtime.t_2) composer;
                    composerImpl5.d0(-1880678788);
                    composerImpl5.r(false);
                    throw new pu.p_2();
                }
                androidx.compose.runtime.t_2 composerImpl6 = (androidx.compose.runtime.t_2) composer;
                composerImpl6.d0(1829836035);
                composerImpl6.r(false);
            }
            return Unit.a;
        }
        ((androidx.compose.runtime.t_2) composer).V();
        return Unit.a;
    }
}
