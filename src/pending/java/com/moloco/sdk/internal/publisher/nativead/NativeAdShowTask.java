/*
 * Coroutine body that passes a cancel-click callback and a bid's event set to the listener's
 * failure notification, then finishes with Unit.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.CancelClickListener;
import com.moloco.sdk.internal.ortb.model.BidEvents;
import com.moloco.sdk.internal.publisher.NativeLoadListener;
import com.moloco.sdk.internal.publisher.NativeLoadListenerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdShowTask extends iu.j_2 implements Function2 {
    public final NativeLoadListener $listener;
    public final CancelClickListener $callback;
    public final BidEvents $ad;

    public NativeAdShowTask(NativeLoadListener nativeLoadListener, CancelClickListener cancelClickListener, BidEvents bidEvents, gu.a_2<? super NativeAdShowTask> continuation) {
        super(2, (gu.a_2) continuation);
        this.$listener = nativeLoadListener;
        this.$callback = cancelClickListener;
        this.$ad = bidEvents;
    }

    @Override
    public final gu.a_2 create(Object obj, gu.a_2 continuation) {
        return new NativeAdShowTask(this.$listener, this.$callback, this.$ad, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh task bound to the new continuation with the same listener, callback and
        // events, and runs it at once; the first argument is ignored.
        return ((NativeAdShowTask) create(obj, (gu.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hu.a_2 suspended = hu.a_2.COROUTINE_SUSPENDED;
        sh.g_2.K(obj);
        // The listener must be a NativeLoadListenerImpl; any other implementation makes the cast
        // throw ClassCastException before notifyFailure runs.
        BidEvents ad = this.$ad;
        ((NativeLoadListenerImpl) this.$listener).notifyFailure(this.$callback, ad);
        return Unit.INSTANCE;
    }
}
