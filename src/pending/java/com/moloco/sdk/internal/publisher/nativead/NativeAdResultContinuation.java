/*
 * Holds the suspended state of NativeAdManager.loadResult: a saved object, bid event set and load
 * listener, plus the resumed value and a label.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.BidEvents;
import com.moloco.sdk.internal.publisher.NativeLoadListener;

import cu.u_2;

public final class NativeAdResultContinuation extends iu.c_2 {

    public Object savedObject;

    public BidEvents savedEvents;

    public NativeLoadListener savedListener;

    public Object result;

    public int label;

    public final NativeAdManager manager;

    public NativeAdResultContinuation(NativeAdManager nativeAdManager, gu.a_2<? super NativeAdResultContinuation> continuation) {
        super((gu.a_2) continuation);
        this.manager = nativeAdManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadResult with null arguments, zero for the long and this object, whose saved
        // fields restore its progress.
        Object outcome = this.manager.loadResult(null, null, null, 0L, this);
        // The suspended marker is returned unchanged so the caller keeps waiting; a finished value
        // is wrapped in u_2.
        return outcome == hu.a_2.COROUTINE_SUSPENDED ? outcome : new u_2(outcome);
    }
}
