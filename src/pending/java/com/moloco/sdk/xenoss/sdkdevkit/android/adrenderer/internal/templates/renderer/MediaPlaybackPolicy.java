/*
 * A coroutine body that sets the media-playback gesture requirement on the renderer's WebView from
 * the stored event. A VIDEO event lets media play without a user gesture, an MRAID event requires
 * one, and any other event writes back the value already set. create builds a new instance bound
 * to a fresh continuation, and invoke runs that instance at once with Unit, so the body finishes
 * without suspending.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.moloco.sdk.internal.publisher.CoroutineScopes;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventSource;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

public final class MediaPlaybackPolicy extends vu.j_2 implements Function2 {
    public final TemplateRenderer renderer;
    public final EventSource.Event event;

    public MediaPlaybackPolicy(TemplateRenderer templateRenderer, EventSource.Event event, Continuation<? super MediaPlaybackPolicy> continuation) {
        super(2, (Continuation) continuation);
        this.renderer = templateRenderer;
        this.event = event;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MediaPlaybackPolicy(this.renderer, this.event, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and is not stored; the new instance carries just the
        // renderer and the event.
        return ((MediaPlaybackPolicy) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineScopes.throwOnFailure(obj);
        // The renderer is itself the WebView, so its own settings are changed.
        WebView webView = this.renderer;
        WebSettings settings = webView.getSettings();
        boolean requiresGesture = true;
        // MRAID keeps the gesture requirement, video drops it, anything else keeps the current setting
        switch (this.event) {
            case MRAID:
                break;
            case VIDEO:
                requiresGesture = false;
                break;
            default:
                // Reading the current value and writing it back leaves the setting unchanged for
                // events other than MRAID and VIDEO.
                requiresGesture = webView.getSettings().getMediaPlaybackRequiresUserGesture();
                break;
        }
        settings.setMediaPlaybackRequiresUserGesture(requiresGesture);
        return Unit.INSTANCE;
    }
}
