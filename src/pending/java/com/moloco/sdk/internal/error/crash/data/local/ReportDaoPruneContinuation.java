/*
 * Resumes CrashReportLocalDataSourceImpl.getReportById: invokeSuspend saves the resumed value in
 * result and sets the sign bit of state. It then calls getReportById with id 0L and this.
 */
package com.moloco.sdk.internal.error.crash.data.local;

public final class ReportDaoPruneContinuation extends iu.c_2 {
    public final CrashReportLocalDataSourceImpl owner;
    public int state;
    public CrashReportLocalDataSourceImpl store;
    public Object result;

    public ReportDaoPruneContinuation(CrashReportLocalDataSourceImpl crashReportLocalDataSourceImpl, gu.a_2 continuation) {
        super(continuation);
        this.owner = crashReportLocalDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getReportById(0L, this);
    }
}
