package app.logger

/**
 * Log levels in rising order, each with its android.util.Log priority.
 */
enum class LogLevel(val priority: Int) {
    VERBOSE(2), DEBUG(3), INFO(4), WARN(5), ERROR(6), ASSERT(7);

    companion object {
        fun fromPriority(priority: Int): LogLevel = app.logger.fromPriority(priority)

        /** The levels in order, under the name the log viewer's lowered code reads. */
        @JvmField val k: List<LogLevel> = entries
    }
}

/** A named log category; filters and exports select entries by its name. */
data class LogCategory(val name: String)
