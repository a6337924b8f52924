/*
 * Three-argument function that receives an AdContentState, a composer and change flags, and emits
 * different content depending on the state's subtype. Initial, Hidden and null states emit only an
 * empty keyed group. Fallback passes its content to com.facebook.appevents.k_2.d. Web builds an
 * AVASTAdView from the eight constructor inputs, keeps it between passes and hands it on as a
 * Function1 factory. Each branch pairs its d0 key call with r(false) before returning or throwing.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.e2_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.u_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdContentState;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.AdEvent;

import ev.m1_2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdStateContent implements ru.l_2 {

    /**
     * All eight fields are checked for changes in the Web branch, and a change in any one of them
     * produces a new AVASTAdView.
     */
    public final Function0 onDismiss;
    public final Function1 onEvent;
    public final m1_2 scope;
    public final AdViewConfig colors;
    public final WebView webView;
    public final Function0 onLoad;
    public final ru.a_2 adModel;
    public final int flags;

    public AdStateContent(
            ru.a_2 adModel,
            WebView webView,
            int flags,
            m1_2 scope,
            Function1<? super AdEvent, Unit> onEvent,
            Function0<Unit> onLoad,
            Function0<Unit> onDismiss,
            AdViewConfig colors
    ) {
        this.adModel = adModel;
        this.webView = webView;
        this.flags = flags;
        this.scope = scope;
        this.onEvent = onEvent;
        this.onLoad = onLoad;
        this.onDismiss = onDismiss;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object state, Object composer, Object changed) {
        AdContentState contentState = (AdContentState) state;
        q_2 composerValue = (q_2) composer;
        int changedValue = ((Number) changed).intValue();
        u_2 composerImpl;
        // If bit 6 of changed is clear, the state's bit is filled in: 4 when f(contentState)
        // reports a change, otherwise 2. The body is skipped through V() only when the bits under
        // 0x13 equal 18 and B() returns true. Example: changed 16 with no change gives 18, and 18
        // & 0x13 is 18, so it may skip. Changed 0 gives 2, which is not 18, so it renders.
        if ((((changedValue & 6) == 0 ? changedValue | (((u_2) composerValue).f(contentState) ? 4 : 2) : changedValue) & 0x13)
                == 18 && (composerImpl = (u_2) composerValue).B()) {
            composerImpl.V();
        } else {
            e2_2 unused = a0_2.a;
            // Initial and Hidden emit a keyed group with nothing inside it, so no content is drawn
            // for these states.
            if (contentState instanceof AdContentState.Initial) {
                u_2 group = (u_2) composerValue;
                group.d0(1828522999);
                group.r(false);
            } else if (contentState instanceof AdContentState.Hidden) {
                u_2 group = (u_2) composerValue;
                group.d0(1828585495);
                group.r(false);
            } else if (contentState instanceof AdContentState.Fallback) {
                u_2 group = (u_2) composerValue;
                group.d0(-1880673267);
                // Only the Fallback state's content is passed on; the two nulls and layout value
                // c_2.c are fixed for this call.
                com.facebook.appevents.k_2.d(((AdContentState.Fallback) contentState).content,
                        null, null, androidx.compose.foundation.layout.c_2.c, group, 3504);
                group.r(false);
            } else if (contentState instanceof AdContentState.Web) {
                u_2 group = (u_2) composerValue;
                group.d0(-1880663763);
                group.d0(-1880662328);
                // Uses | rather than || so every input goes through group.f or group.d on each
                // pass, not only until the first changed one.
                boolean inputsChanged = group.f(adModel) | group.f(webView) | group.d(flags) | group.f(scope)
                        | group.f(onEvent) | group.f(onLoad) | group.f(onDismiss) | group.f(colors);
                Object nextSlot = group.N();
                // A new view is built when any input changed or when N() returned p_2.a; otherwise
                // the object returned by N() is reused as is.
                if (inputsChanged || nextSlot == androidx.compose.runtime.p_2.a) {
                    AVASTAdView vastView = new AVASTAdView(adModel, webView, flags, scope, onEvent, colors, onLoad, onDismiss);
                    group.m0(vastView);
                    nextSlot = vastView;
                }
                // The cached object must be a Function1 at runtime; the cast throws
                // ClassCastException otherwise, so AVASTAdView must implement Function1.
                Function1 factory = (Function1) nextSlot;
                group.r(false);
                androidx.compose.ui.viewinterop.a_2.a(factory, null, null, group, 0, 6);
                // Closes the outer group opened by d0(-1880663767); the first r(false) closed the
                // inner d0(-1880662328), so nesting order must be kept.
                group.r(false);
            } else {
                // An unknown AdContentState subtype closes its group before throwing
                // NoWhenBranchMatchedException. A null state gets its own empty group and does not throw.
                if (contentState != null) {
                    u_2 group = (u_2) composerValue;
                    group.d0(-1880678788);
                    group.r(false);
                    throw new NoWhenBranchMatchedException();
                }
                u_2 group = (u_2) composerValue;
                group.d0(1829836035);
                group.r(false);
            }
        }
        return Unit.a;
    }
}
