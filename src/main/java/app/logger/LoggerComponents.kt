package app.logger

import android.content.Context
import custom.dev.logger.internal.DebugReportBuilder
import devlog.DevLogDatabase
import devlog.LogWriter

/**
 * Internal container for initialized logger components.
 */
internal class LoggerComponents(
    context: Context,
    val config: LogConfig,
    val store: DevLogDatabase,
    val writer: LogWriter,
    val recording: RecordingSession,
    val exporter: DebugReportBuilder,
    val sessionId: Long
)
