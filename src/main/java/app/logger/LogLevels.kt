/*
 * Converts between LogLevel values and numeric priorities.
 */
package app.logger

fun levelsAtLeast(level: LogLevel): Set<LogLevel> =
    LogLevel.values().filterTo(mutableSetOf()) { it >= level }

fun fromPriority(priority: Int): LogLevel {
    val matchingLevel = LogLevel.values().firstOrNull { it.priority == priority }
    // Unmatched priorities are clamped: below 2 gives VERBOSE, and anything else (for example 9)
    // gives ASSERT.
    return if (matchingLevel != null) {
        matchingLevel
    } else if (priority < 2) LogLevel.VERBOSE else LogLevel.ASSERT
}
