package com.moloco.sdk.internal.error.crash.anr;

/**
 * Loads the app's recent process exits.
 */
public interface AnrReporter {
    java.util.List<ExitRecord> loadRecentExits();
}
