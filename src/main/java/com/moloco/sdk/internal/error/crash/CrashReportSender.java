package com.moloco.sdk.internal.error.crash;

/**
 * Takes an uncaught throwable.
 */
public interface CrashReportSender {
    void onCrash(Throwable error);
}
