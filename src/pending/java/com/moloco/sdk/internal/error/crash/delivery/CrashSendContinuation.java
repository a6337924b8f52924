/*
 * Carries the paused state of PendingCrashSender.attemptDelivery(), with slots for a report, its
 * model, a time and the last result. Resuming re-enters attemptDelivery with this object.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for PendingCrashSender.attemptDelivery().
 */
public final class CrashSendContinuation extends vu.c_2 {
    public Object savedReport;
    public com.moloco.sdk.internal.error.crash.model.CrashReport savedModel;
    public long savedTime;
    public Object savedResult;
    public int label;

    public final PendingCrashSender owner;

    public CrashSendContinuation(PendingCrashSender owner, Continuation<? super CrashSendContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        savedResult = result;
        // Sets the sign bit of the label to mark this call as a resumption.
        label |= Integer.MIN_VALUE;
        // reading the static field initializes PendingCrashSender
        int initMarker = PendingCrashSender.initMarker;
        // The static read above runs first, so PendingCrashSender's class initialization has
        // happened before attemptDelivery is entered.
        return owner.attemptDelivery(0L, this);
    }
}
