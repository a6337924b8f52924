/*
 * Keeps the saved state of a suspended CrashEventTracker.send call. On resume it stores the
 * incoming value in result, flags state and hands itself back to send, whose return value passes
 * through unchanged.
 */
package com.moloco.sdk.internal.error.crash;

import kotlin.coroutines.Continuation;

public final class CrashReportSendContinuation extends vu.c_2 {
    public CrashEventTracker eventTracker;
    public Object result;
    public int state;
    public final CrashEventTracker tracker;

    public CrashReportSendContinuation(CrashEventTracker crashEventTracker, Continuation<? super CrashReportSendContinuation> continuation) {
        super((Continuation) continuation);
        this.tracker = crashEventTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        int i = CrashEventTracker.count;
        return this.tracker.send(this);
    }
}
