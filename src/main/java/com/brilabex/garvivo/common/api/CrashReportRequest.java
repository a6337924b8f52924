/*
 * Carries a stack trace as one string; the empty constructor leaves it null.
 */
package com.brilabex.garvivo.common.api;

public class CrashReportRequest extends RequestBase {
    public String StackTrace;

    public CrashReportRequest() {
    }

    public CrashReportRequest(final String stackTrace) {
        this.StackTrace = stackTrace;
    }
}
