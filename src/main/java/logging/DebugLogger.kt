package logging

/** The debug logs by type, as the older Java screens name them (they only pick the FL debug log). */
enum class DebugLogger {
    FL_DEBUG_LOGGER
}
