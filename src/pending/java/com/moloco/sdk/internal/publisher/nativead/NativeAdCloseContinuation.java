/*
 * Carries the paused state of NativeAdLoader.close(). Resuming re-enters close with this object
 * and either passes on a suspension or wraps the finished value.
 */
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import pu.u_2;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for NativeAdLoader.close().
 */
public final class NativeAdCloseContinuation extends vu.c_2 {
    public Object savedResult;
    public int label;

    public final NativeAdLoader owner;

    public NativeAdCloseContinuation(NativeAdLoader owner, Continuation<? super NativeAdCloseContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // Marks the label with the sign bit before close is re-entered.
        this.label |= Integer.MIN_VALUE;
        Object value = owner.close(null, null, null, this);
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Identity comparison against the suspension marker: a match returns the marker itself,
        // and any other value is wrapped in u_2.
        if (value == suspended) return value;
        return new u_2(value);
    }
}
