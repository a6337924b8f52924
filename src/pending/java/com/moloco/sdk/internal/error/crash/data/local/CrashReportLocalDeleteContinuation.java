package com.moloco.sdk.internal.error.crash.data.local;

import kotlin.coroutines.Continuation;

/**
 * Saved state for a suspended getReportById call. getReportById is re-entered with this continuation
 * to resume after the suspension.
 */
public final class CrashReportLocalDeleteContinuation extends vu.c_2 {
    public CrashReportLocalDataSourceImpl cachedSource;
    public Object result;
    public int state;
    public final CrashReportLocalDataSourceImpl source;

    public CrashReportLocalDeleteContinuation(CrashReportLocalDataSourceImpl crashReportLocalDataSourceImpl, Continuation<? super CrashReportLocalDeleteContinuation> continuation) {
        super((Continuation) continuation);
        this.source = crashReportLocalDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        return this.source.getReportById(0L, this);
    }
}
