/*
 * Holds the paused state of NativeAdLoader.hide(). Resuming stores the result and re-enters hide
 * with this object, returning its value directly.
 */
package com.moloco.sdk.internal.publisher.nativead;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for NativeAdLoader.hide().
 */
public final class NativeAdHideContinuation extends vu.c_2 {
    public Object savedResult;
    public int label;

    public final NativeAdLoader owner;

    public NativeAdHideContinuation(NativeAdLoader owner, Continuation<? super NativeAdHideContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // Sets the sign bit so the re-entered hide sees a resumption.
        this.label |= Integer.MIN_VALUE;
        // reading the static field initializes NativeAdLoader
        int initMarker = NativeAdLoader.initMarker;
        // The static read just above comes first, so the loader class is initialized before hide
        // runs.
        return owner.hide(null, 0L, this);
    }
}
