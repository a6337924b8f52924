package devlogger

import app.logger.LogLevel

/** The logger's parts under the names App.kt uses. */
internal typealias LoggerSession = app.logger.LoggerComponents
typealias RecordingController = app.logger.RecordingSession

fun LogLevel.levelsAtLeast(): Set<LogLevel> = app.logger.levelsAtLeast(this)
