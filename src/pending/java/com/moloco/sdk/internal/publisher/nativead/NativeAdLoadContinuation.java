/*
 * Holds the paused state of NativeAdLoader.load(), with slots for a loader, an id, a metrics event
 * and the last result. Resuming calls the static load with the loader and this object.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricsEvent;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for NativeAdLoader.load().
 */
public final class NativeAdLoadContinuation extends vu.c_2 {
    public NativeAdLoader savedAd;
    public String savedId;
    public MetricsEvent savedRequest;
    public Object savedResult;
    public int label;

    public final NativeAdLoader owner;

    public NativeAdLoadContinuation(NativeAdLoader owner, Continuation<? super NativeAdLoadContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // The sign bit on the label marks this as a resumption through this continuation.
        this.label |= Integer.MIN_VALUE;
        // Whatever load returns, a suspension marker included, goes straight back without
        // wrapping.
        return NativeAdLoader.load(owner, null, 0L, this);
    }
}
