/*
 * Holds the suspended state of NativeAdManager.create: a saved object, metrics event and load
 * listener, plus the resumed value and a label. Resuming re-enters create with null for its other
 * arguments.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.publisher.NativeLoadListener;

import cu.u_2;

public final class NativeAdCreateContinuation extends iu.c_2 {

    public Object savedObject;

    public com.moloco.sdk.adcache.MetricsEvent savedEvent;

    public NativeLoadListener savedListener;

    public Object result;

    public int label;

    public final NativeAdManager manager;

    public NativeAdCreateContinuation(NativeAdManager nativeAdManager, gu.a_2<? super NativeAdCreateContinuation> continuation) {
        super((gu.a_2) continuation);
        this.manager = nativeAdManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object created = NativeAdManager.create(this.manager, null, null, null, this);
        // A COROUTINE_SUSPENDED marker is passed back unchanged so the caller stays suspended; any
        // other value is wrapped in u_2 first.
        return created == hu.a_2.COROUTINE_SUSPENDED ? created : new u_2(created);
    }
}
