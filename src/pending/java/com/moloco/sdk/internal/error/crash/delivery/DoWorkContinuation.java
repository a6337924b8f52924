/*
 * Holds the paused state of CrashReportUploadWorker.doWork(), with slots for the worker, a string,
 * a long and the last result. Resuming re-enters doWork with this object.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.coroutines.Continuation;

/**
 * Continuation state for CrashReportUploadWorker.doWork().
 */
public final class DoWorkContinuation extends vu.c_2 {
    public CrashReportUploadWorker savedWorker;
    public String savedString;
    public long savedLong;
    public Object savedResult;
    public int label;

    public final CrashReportUploadWorker worker;

    public DoWorkContinuation(CrashReportUploadWorker worker, Continuation<? super DoWorkContinuation> completion) {
        super((Continuation) completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // The sign bit is set on the existing label so the re-entered doWork can tell it is
        // resuming.
        this.label = this.label | Integer.MIN_VALUE;
        return worker.doWork(this);
    }
}
