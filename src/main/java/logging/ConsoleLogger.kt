/*
 * Prints messages to standard output through one shared instance, filtering them against a fixed
 * INFO threshold.
 */
package logging

import logger.LogLevel
import logger.Logger

class ConsoleLogger : Logger {

    private val level = LogLevel.INFO

    override fun logOptOutSkip() {
        log(LogLevel.INFO, "Skip event for opt out config.")
    }

    override fun error(message: String) {
        log(LogLevel.ERROR, message)
    }

    override fun warn(message: String) {
        log(LogLevel.WARN, message)
    }

    override fun debug(message: String) {
        log(LogLevel.DEBUG, message)
    }

    private fun log(logLevel: LogLevel, message: String) {
        // Prints only when logLevel is not below INFO in LogLevel's ordering.
        if (level <= logLevel) println(message)
    }

    companion object {
        val instance = ConsoleLogger()
    }
}
