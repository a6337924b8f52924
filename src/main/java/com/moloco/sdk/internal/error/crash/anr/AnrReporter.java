package com.moloco.sdk.internal.error.crash.anr;

/**
 * Loads the app's recent process exits, newest first as the system gives them.
 */
public interface AnrReporter {
    java.util.List<ExitRecord> loadRecentExits();
}
