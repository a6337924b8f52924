/*
 * Carries the paused state of NativeAdLoader.bind(), with slots for an owner, a metrics event, a
 * load callback and the last result. Resuming calls the static bind with the loader and this
 * object, then adapts its result for the caller.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricsEvent;
import com.moloco.sdk.internal.publisher.AdLoadCallback;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import pu.u_2;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for NativeAdLoader.bind().
 */
public final class NativeAdBindContinuation extends vu.c_2 {
    public Object owner;
    public MetricsEvent savedRequest;
    public AdLoadCallback savedListener;
    public Object savedResult;
    public int label;

    public final NativeAdLoader owner2;

    public NativeAdBindContinuation(NativeAdLoader owner2, Continuation<? super NativeAdBindContinuation> completion) {
        super((Continuation) completion);
        this.owner2 = owner2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // The sign bit marks the label as a resumption before bind is re-entered.
        this.label |= Integer.MIN_VALUE;
        Object value = NativeAdLoader.bind(owner2, null, null, null, this);
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A suspension marker is passed back unchanged so the caller suspends again. Any finished
        // value is wrapped in a new u_2 instead.
        if (value == suspended) return value;
        return new u_2(value);
    }
}
