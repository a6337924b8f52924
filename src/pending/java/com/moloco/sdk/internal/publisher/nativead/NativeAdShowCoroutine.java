/*
 * The coroutine body hands a banner container and its tracking data to a load callback. The
 * constructor captures all three values, and create copies them into a new instance bound to the
 * given continuation. invokeSuspend checks the resumed value, calls handleContainer and completes
 * with Unit without suspending.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.BannerContainer;
import com.moloco.sdk.internal.ortb.model.TrackingData;
import com.moloco.sdk.internal.publisher.AdLoadCallback;
import com.moloco.sdk.internal.publisher.AdLoadCallbackImpl;
import com.moloco.sdk.internal.publisher.CoroutineScopes;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

// Hands the container and tracking data to the listener from a coroutine.
public final class NativeAdShowCoroutine extends vu.j_2 implements Function2 {

    /**
     * At runtime this must be an AdLoadCallbackImpl, because invokeSuspend casts it and any other
     * implementation throws ClassCastException.
     */
    public final AdLoadCallback listener;
    public final BannerContainer adContext;
    public final TrackingData response;

    public NativeAdShowCoroutine(AdLoadCallback listener, BannerContainer adContext, TrackingData response, Continuation<? super NativeAdShowCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.listener = listener;
        this.adContext = adContext;
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NativeAdShowCoroutine(listener, adContext, response, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each invoke builds a fresh instance through create, which ignores its first argument; a
        // non-CoroutineScope first argument fails the cast.
        return ((NativeAdShowCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This runs before the callback, so anything it throws stops handleContainer from being
        // called.
        CoroutineScopes.throwOnFailure(obj);
        ((AdLoadCallbackImpl) listener).handleContainer(adContext, response);
        // Unit is returned directly and the suspended marker above is never returned, so the body
        // finishes in one step.
        return Unit.INSTANCE;
    }
}
