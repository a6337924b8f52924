package app.diagnostics

/** Log channels the app writes to (their names are the log tags). */
enum class LogChannel {
    FL_DEBUG_LOGGER
}
