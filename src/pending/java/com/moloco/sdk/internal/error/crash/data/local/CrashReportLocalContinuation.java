package com.moloco.sdk.internal.error.crash.data.local;

import kotlin.coroutines.Continuation;

/**
 * Saved state for a suspended getAllReports call. cachedSource keeps the data source across the
 * suspension point.
 */
public final class CrashReportLocalContinuation extends vu.c_2 {
    public CrashReportLocalDataSourceImpl cachedSource;
    public Object result;
    public int state;
    public final CrashReportLocalDataSourceImpl source;

    public CrashReportLocalContinuation(CrashReportLocalDataSourceImpl crashReportLocalDataSourceImpl, Continuation<? super CrashReportLocalContinuation> continuation) {
        super((Continuation) continuation);
        this.source = crashReportLocalDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        return this.source.getAllReports(this);
    }
}
