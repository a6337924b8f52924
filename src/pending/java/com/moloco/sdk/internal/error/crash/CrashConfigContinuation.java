/*
 * Resumes CrashReportingService.enableReporting. invokeSuspend stores the resumed value in result
 * and sets bit 31 of state while keeping the lower bits, so 1 becomes -2147483647. It then calls
 * enableReporting with null and this.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.configs.CrashReportingConfig;

public final class CrashConfigContinuation extends iu.c_2 {
    public final CrashReportingService owner;
    public CrashReportingService reporter;
    public CrashReportingConfig config;
    public int state;
    public String name;
    public Object result;

    public CrashConfigContinuation(CrashReportingService crashReportingService, gu.a_2 continuation) {
        super(continuation);
        this.owner = crashReportingService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.enableReporting(null, this);
    }
}
