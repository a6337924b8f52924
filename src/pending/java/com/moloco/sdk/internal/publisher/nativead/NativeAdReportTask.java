/*
 * Coroutine body that reports a loaded native ad to its listener. It builds a MolocoAd from the
 * manager's ad unit id and the bid's price and creative id, then passes that ad, the stored time
 * in milliseconds and the bid's event set to the listener's success notification, finishing with
 * Unit.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.Bid;
import com.moloco.sdk.internal.ortb.model.BidEvents;
import com.moloco.sdk.internal.publisher.NativeLoadListener;
import com.moloco.sdk.internal.publisher.NativeLoadListenerImpl;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.MolocoAdKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdReportTask extends iu.j_2 implements Function2 {
    public final NativeLoadListener $listener;
    public final NativeAdManager $owner;
    public final Bid $response;
    public final long $timeMillis;

    public NativeAdReportTask(NativeLoadListener nativeLoadListener, NativeAdManager nativeAdManager, Bid bid, long j, gu.a_2<? super NativeAdReportTask> continuation) {
        super(2, (gu.a_2) continuation);
        this.$listener = nativeLoadListener;
        this.$owner = nativeAdManager;
        this.$response = bid;
        this.$timeMillis = j;
    }

    @Override
    public final gu.a_2 create(Object obj, gu.a_2 continuation) {
        return new NativeAdReportTask(this.$listener, this.$owner, this.$response, this.$timeMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh task bound to the new continuation with the same listener, manager, bid
        // and time, then runs it immediately; the first argument is ignored.
        return ((NativeAdReportTask) create(obj, (gu.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hu.a_2 suspended = hu.a_2.COROUTINE_SUSPENDED;
        sh.g_2.K(obj);
        String adId = this.$owner.adUnitId;
        Bid bid = this.$response;
        float price = bid.price;
        // The float price is boxed into a Float for createAdInfo; for example a price of 2.5
        // arrives as Float 2.5.
        MolocoAd adInfo = MolocoAdKt.createAdInfo(adId, new Float(price), bid.creativeId);
        // A bid whose ext is null throws NullPointerException here; the listener must be a
        // NativeLoadListenerImpl, or the cast throws ClassCastException before notifySuccess runs.
        BidEvents ad = bid.ext.events;
        ((NativeLoadListenerImpl) this.$listener).notifySuccess(adInfo, this.$timeMillis, ad);
        return Unit.INSTANCE;
    }
}
