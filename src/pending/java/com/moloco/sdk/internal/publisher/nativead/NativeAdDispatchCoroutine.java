/*
 * Packs a listener, its loader, a bid and a timeout into a two-argument coroutine body. invoke
 * builds a fresh instance through create and runs it at once. The body then builds the ad info and
 * delivers it to the listener without suspending.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.TrackingData;
import com.moloco.sdk.internal.publisher.AdLoadCallback;
import com.moloco.sdk.internal.publisher.AdLoadCallbackImpl;
import com.moloco.sdk.internal.publisher.CoroutineScopes;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdKt;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

// Builds the ad info from the bid and passes it to the listener from a coroutine.
public final class NativeAdDispatchCoroutine extends vu.j_2 implements Function2 {

    public final AdLoadCallback listener;
    public final NativeAdLoader owner;
    public final Bid adInfo;
    /**
     * Passed unchanged to handleAd as its second argument.
     */
    public final long timeoutMillis;

    public NativeAdDispatchCoroutine(AdLoadCallback listener, NativeAdLoader owner, Bid adInfo, long j, Continuation<? super NativeAdDispatchCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.listener = listener;
        this.owner = owner;
        this.adInfo = adInfo;
        this.timeoutMillis = j;
    }

    /**
     * The scope argument is ignored. All four captured values are copied into a new instance bound
     * to the given continuation, so each run starts from fresh state.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NativeAdDispatchCoroutine(listener, owner, adInfo, timeoutMillis, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Runs the new instance immediately with Unit as its starting result and returns whatever
        // invokeSuspend yields.
        return ((NativeAdDispatchCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through throwOnFailure before any ad is built or delivered.
        CoroutineScopes.throwOnFailure(obj);
        String adId = owner.adUnitId;
        Unit unit = Unit.INSTANCE;
        long j = timeoutMillis;
        // The ad unit id comes from the loader, and the price and metadata come from the bid. The
        // price is boxed into a Float.
        MolocoAd ad = MolocoAdKt.createAdInfo(adId, new Float(adInfo.price), adInfo.adMetadata);
        // Reading ext.trackingData throws NullPointerException when the bid's ext is null, before
        // the listener is reached.
        TrackingData response = adInfo.ext.trackingData;
        ((AdLoadCallbackImpl) listener).handleAd(ad, j, response);
        // There is no suspension point, so the body finishes in one pass and returns Unit.
        return unit;
    }
}
