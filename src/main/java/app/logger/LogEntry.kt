package app.logger

/**
 * A single log entry.
 */
data class LogEntry(
    val id: Long,
    val timestamp: Long,
    val level: LogLevel,
    val category: String?,
    val tag: String?,
    val message: String,
    val throwable: String?,
    val thread: String,
    val sessionId: Long
)
