/*
 * Holds the resumed value and label for NativeAdManager.runGated, re-entering it with null
 * arguments and this object.
 */
package com.moloco.sdk.internal.publisher.nativead;

import cu.u_2;

public final class NativeAdGateContinuation extends iu.c_2 {

    public Object result;

    public int label;

    public final NativeAdManager manager;

    public NativeAdGateContinuation(NativeAdManager nativeAdManager, gu.a_2<? super NativeAdGateContinuation> continuation) {
        super((gu.a_2) continuation);
        this.manager = nativeAdManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object gated = this.manager.runGated(null, null, null, this);
        // Only a finished value is wrapped in u_2; the suspended marker passes through untouched.
        return gated == hu.a_2.COROUTINE_SUSPENDED ? gated : new u_2(gated);
    }
}
