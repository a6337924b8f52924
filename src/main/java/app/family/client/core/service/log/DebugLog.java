package app.family.client.core.service.log;

import debuglog.DebugLogger;

/** The location service's log: lines go to the debug log's LOCATION level. */
public final class DebugLog {
    public static void d(String message) {
        DebugLogger.logLocation("%s", message);
    }
}
