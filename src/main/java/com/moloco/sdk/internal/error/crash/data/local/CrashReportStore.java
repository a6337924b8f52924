package com.moloco.sdk.internal.error.crash.data.local;

/**
 * Declares no methods; it serves only as a type.
 */
public interface CrashReportStore {
}
