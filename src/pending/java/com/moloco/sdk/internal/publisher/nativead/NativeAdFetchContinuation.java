/*
 * Carries the paused state of NativeAdLoader.fetch(), with slots for a value, tracking data, a
 * load callback and the last result. Resuming re-enters fetch and adapts its outcome for the
 * caller.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.TrackingData;
import com.moloco.sdk.internal.publisher.AdLoadCallback;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import pu.u_2;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for NativeAdLoader.fetch().
 */
public final class NativeAdFetchContinuation extends vu.c_2 {
    public Object savedValue;
    public TrackingData savedResponse;
    public AdLoadCallback savedListener;
    public Object savedResult;
    public int label;

    public final NativeAdLoader owner;

    public NativeAdFetchContinuation(NativeAdLoader owner, Continuation<? super NativeAdFetchContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // The sign bit marks this call as a resumption before fetch runs again.
        this.label |= Integer.MIN_VALUE;
        Object value = owner.fetch(null, null, null, 0L, this);
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When fetch suspends, the marker is returned as is so the caller suspends too. Otherwise
        // the finished value is wrapped in a new u_2.
        if (value == suspended) return value;
        return new u_2(value);
    }
}
