/*
 * Keeps the saved state of a suspended CrashEventTracker.track call. On resume, invokeSuspend
 * records the incoming value in result, flags state and calls track again with this object,
 * returning its result unchanged. eventTracker, config and name are public slots that are not
 * written here.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.configs.CrashConfig;
import kotlin.coroutines.Continuation;

public final class CrashReportContinuation extends vu.c_2 {
    public CrashEventTracker eventTracker;
    public CrashConfig config;
    public String name;
    public Object result;
    public int state;
    public final CrashEventTracker tracker;

    public CrashReportContinuation(CrashEventTracker crashEventTracker, Continuation<? super CrashReportContinuation> continuation) {
        super((Continuation) continuation);
        this.tracker = crashEventTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the continuation as being resumed
        this.state |= Integer.MIN_VALUE;
        return this.tracker.track(null, this);
    }
}
