package com.moloco.sdk.internal.error.crash.anr;

/**
 * Declares no methods; it serves only as a type.
 */
public interface AnrReporter {
}
