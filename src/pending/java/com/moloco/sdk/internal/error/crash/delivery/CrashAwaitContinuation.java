/*
 * Holds the paused state of the scheduler's enqueue step. Resuming stores the incoming result and
 * calls enqueuePendingReports again with this same object, so the scheduler method drives every
 * step.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for CrashReportWorkScheduler.enqueuePendingReports().
 */
public final class CrashAwaitContinuation extends vu.c_2 {
    public CrashReportWorkScheduler savedOwner;
    public Object savedResult;
    public int label;

    public final CrashReportWorkScheduler owner;

    public CrashAwaitContinuation(CrashReportWorkScheduler owner, Continuation<? super CrashAwaitContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        savedResult = result;
        // Setting the sign bit marks the label as a resumption through this continuation before
        // re-entry.
        label |= Integer.MIN_VALUE;
        return owner.enqueuePendingReports(this);
    }
}
