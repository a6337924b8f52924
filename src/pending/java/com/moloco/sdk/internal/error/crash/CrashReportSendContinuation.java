package com.moloco.sdk.internal.error.crash;

/**
 * Saved state for a suspended tracker.send call. eventTracker keeps the tracker across the
 * suspension.
 */
public final class CrashReportSendContinuation extends vu.c_2 {
    public CrashEventTracker eventTracker;
    public Object result;
    public int state;
    public final CrashEventTracker tracker;

    public CrashReportSendContinuation(CrashEventTracker crashEventTracker, tu.a_2<? super CrashReportSendContinuation> continuation) {
        super((tu.a_2) continuation);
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
