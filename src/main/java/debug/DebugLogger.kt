package debug

/** The FL debug log types under the name their callers use (DebugLogger.FL_DEBUG_LOGGER). */
typealias DebugLogger = debuglog.LogLevel
