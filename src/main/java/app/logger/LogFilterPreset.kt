/*
 * Pairs a display name with a LogFilter; create builds that filter from a category collection and
 * a minimum level.
 */
package app.logger

/**
 * Named [LogFilter] preset.
 */
data class LogFilterPreset(
    val name: String,
    val filter: LogFilter
) {
    companion object {
        fun create(
            name: String,
            categories: Collection<LogCategory>,
            minLevel: LogLevel = LogLevel.VERBOSE
        ): LogFilterPreset {
            return LogFilterPreset(
                name = name,
                filter = LogFilter(
                    levels = levelsAtLeast(minLevel),
                    categories = categories.mapTo(LinkedHashSet()) { it.name }
                )
            )
        }
    }
}
