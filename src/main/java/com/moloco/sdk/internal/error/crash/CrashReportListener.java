package com.moloco.sdk.internal.error.crash;

/**
 * Takes an uncaught throwable.
 */
public interface CrashReportListener {
    void onCrash(Throwable error);
}
