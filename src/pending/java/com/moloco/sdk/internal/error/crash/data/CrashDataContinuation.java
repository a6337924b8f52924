package com.moloco.sdk.internal.error.crash.data;

/**
 * Saved state for a suspended processReport call. cachedRepository keeps the repository across the
 * suspension.
 */
public final class CrashDataContinuation extends vu.c_2 {
    public CrashReportRepositoryImpl cachedRepository;
    public Object result;
    public int state;
    public final CrashReportRepositoryImpl repository;

    public CrashDataContinuation(CrashReportRepositoryImpl crashReportRepositoryImpl, tu.a_2<? super CrashDataContinuation> continuation) {
        super((tu.a_2) continuation);
        this.repository = crashReportRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        return this.repository.processReport(0L, this);
    }
}
