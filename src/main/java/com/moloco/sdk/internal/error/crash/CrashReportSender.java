package com.moloco.sdk.internal.error.crash;

/**
 * Declares no methods; it serves only as a type.
 */
public interface CrashReportSender {
}
