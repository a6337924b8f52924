package logging

import app.logger.LogCategory
import app.logger.LogLevel
import app.logger.Logger
import debuglog.DebugLogger

/*
 * The app's log calls by area (logApi and logDebug are in LogFunctions.kt): each goes to the
 * developer logger (Logcat and, while recording, its store) under the area's category. Arguments
 * fill a message holding %-conversions, else they follow it, separated by spaces.
 */

private fun text(message: String?, args: Array<out Any?>): String = when {
    args.isEmpty() -> message.orEmpty()
    message.orEmpty().contains('%') -> String.format(message.orEmpty(), *args)
    else -> (listOf(message) + args).joinToString(" ")
}

private fun log(level: LogLevel, category: LogCategory?, message: String?, args: Array<out Any?>, throwable: Throwable? = null) =
    Logger.log(level, category, null, text(message, args), throwable)

fun logPush(message: String?, vararg args: Any?) = log(LogLevel.DEBUG, DebugLogger.PUSH, message, args)

fun logLocation(message: String?, vararg args: Any?) = log(LogLevel.DEBUG, DebugLogger.LOCATION, message, args)

fun logLocationEvent(message: String?, vararg args: Any?) = log(LogLevel.INFO, DebugLogger.LOCATION, message, args)

fun logAirports(message: String?, vararg args: Any?) = log(LogLevel.DEBUG, DebugLogger.AIRPORTS, message, args)

fun logBilling(message: String?, vararg args: Any?) = log(LogLevel.DEBUG, DebugLogger.BILLING, message, args)

fun logInfo(message: String?, vararg args: Any?) = log(LogLevel.INFO, null, message, args)

fun logDebugInfo(message: String?, vararg args: Any?) = log(LogLevel.INFO, null, message, args)

fun logError(message: String?, throwable: Throwable? = null) = log(LogLevel.ERROR, null, message, emptyArray(), throwable)

/** An error that also goes to the FL debug log file (when that log is switched on). */
fun logFlError(message: String?, throwable: Throwable? = null) {
    log(LogLevel.ERROR, null, message, emptyArray(), throwable)
    DebugLogger.fl_debug("$message ${throwable ?: ""}")
}

/** A line of the given FL debug log type (its daily file, while the type is switched on). */
fun debuglog.LogLevel.logDebugInfo(message: String?) {
    DebugLogger.log(this, "%s", message)
    log(LogLevel.INFO, null, message, emptyArray())
}
