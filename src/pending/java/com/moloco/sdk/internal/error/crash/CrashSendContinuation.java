/*
 * Resumes CrashReportingService.scanPendingReports: invokeSuspend saves the resumed value in
 * result and sets the sign bit of state. It then reads the static count and calls
 * scanPendingReports with this.
 */
package com.moloco.sdk.internal.error.crash;

public final class CrashSendContinuation extends iu.c_2 {
    public final CrashReportingService owner;
    public CrashReportingService reporter;
    public int state;
    public Object result;

    public CrashSendContinuation(CrashReportingService crashReportingService, gu.a_2 continuation) {
        super(continuation);
        this.owner = crashReportingService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        CrashReportingService crashReportingService = this.owner;
        int count = CrashReportingService.count;
        return crashReportingService.scanPendingReports(this);
    }
}
