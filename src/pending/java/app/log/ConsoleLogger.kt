/*
 * Prints log messages to standard output, dropping those ranked below INFO. A shared instance is
 * exposed as a static field. Each override maps to one level before printing.
 */
package app.log

import app.logging.LogLevel
import app.logging.LogSink

class ConsoleLogger : LogSink {

    companion object {
        @JvmField
        val instance = ConsoleLogger()
    }

    private val minLevel = LogLevel.INFO

    fun print(level: LogLevel, message: String) {
        // Uses LogLevel's ordering, so a message prints only when its level compares at or above
        // INFO; the level is not part of the printed text.
        if (minLevel <= level) {
            println(message)
        }
    }
    override fun debug(message: String) = print(LogLevel.DEBUG, message)
    override fun error(message: String) = print(LogLevel.ERROR, message)
    override fun warn(message: String) = print(LogLevel.WARN, message)
    override fun logOptOutSkip() = print(LogLevel.INFO, "Skip event for opt out config.")
}
