/*
 * Resumes CrashReportLocalDataSourceImpl.getAllReports: invokeSuspend saves the resumed value in
 * result and turns on bit 31 of state. It then calls getAllReports with this.
 */
package com.moloco.sdk.internal.error.crash.data.local;

public final class ReportDaoGetContinuation extends iu.c_2 {
    public final CrashReportLocalDataSourceImpl owner;
    public CrashReportLocalDataSourceImpl store;
    public int state;
    public Object result;

    public ReportDaoGetContinuation(CrashReportLocalDataSourceImpl crashReportLocalDataSourceImpl, gu.a_2 continuation) {
        super(continuation);
        this.owner = crashReportLocalDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.getAllReports(this);
    }
}
