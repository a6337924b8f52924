package yr

import debuglog.LogLevel

/** The FL debug log, as the join screen writes to it: DebugLogger.FL_DEBUG_LOGGER.log(message). */
object DebugLogger {
    val FL_DEBUG_LOGGER = Channel(LogLevel.FL_DEBUG_LOGGER)

    /** One log type: a line goes to its daily file while the type is switched on. */
    class Channel(val level: LogLevel) {
        fun log(message: String) = debuglog.DebugLogger.log(level, "%s", message)
    }
}
