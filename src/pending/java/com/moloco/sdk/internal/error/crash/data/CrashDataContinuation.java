package com.moloco.sdk.internal.error.crash.data;

import kotlin.coroutines.Continuation;

/**
 * Saved state for a suspended fetchReadyReports call. cachedRepository keeps the repository across the
 * suspension.
 */
public final class CrashDataContinuation extends vu.c_2 {
    public CrashReportRepositoryImpl cachedRepository;
    public Object result;
    public int state;
    public final CrashReportRepositoryImpl repository;

    public CrashDataContinuation(CrashReportRepositoryImpl crashReportRepositoryImpl, Continuation<? super CrashDataContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = crashReportRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchReadyReports(0L, this);
    }
}
