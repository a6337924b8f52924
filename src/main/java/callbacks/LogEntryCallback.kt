package callbacks

import app.logger.LogEntry
import java.io.Writer
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Writes each exported log entry as one line of logs.txt (a throwable on the lines after it) and
 * counts the entries in [count].
 */
class LogEntryCallback(
    @JvmField val writer: Writer,
    @JvmField val format: SimpleDateFormat,
    @JvmField val count: kotlin.jvm.internal.Ref.LongRef,
    @JvmField val kind: Int
) : (LogEntry) -> Unit {
    override fun invoke(entry: LogEntry) {
        writer.write("${format.format(Date(entry.timestamp))} ${entry.level.name.first()}/${entry.category ?: "-"} ${entry.tag ?: "-"} [${entry.thread}]: ${entry.message}\n")
        if (entry.throwable != null) writer.write(entry.throwable + "\n")
        count.element++
    }
}
