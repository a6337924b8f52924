/*
 * Sends each log call to Logcat and, while a recording is active, to the writer's queue for
 * asynchronous storage. Three volatile thresholds control output: logcatLevel is set through
 * minPriority, fileLevel is set through applySettings, and minLevel is their minimum, used for the
 * cheap first check. Both thresholds start at Int.MAX_VALUE, so nothing is emitted until one is
 * lowered. writeEntry also does nothing until components is set.
 */
package app.logger

import android.content.ClipData
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import debuglog.DebugLogger

/**
 * Logging facade writing to Logcat and to the log store.
 */
object Logger {

    @Volatile
    internal var components: LoggerComponents? = null

    /** The initialized parts; set once by App. */
    internal var session: LoggerComponents?
        get() = components
        set(value) { components = value }

    /** Default log level. */
    private val defaultLevel = LogLevel.DEBUG

    /**
     * Holds the lower of the two thresholds; the minPriority setter and applySettings each
     * recompute it.
     */
    @Volatile
    internal var minLevel: Int = Int.MAX_VALUE
    @Volatile
    private var logcatLevel: Int = Int.MAX_VALUE
    @Volatile
    private var fileLevel: Int = Int.MAX_VALUE
    /** The Logcat threshold priority; Int.MAX_VALUE turns Logcat output off. */
    var minPriority: Int
        get() = logcatLevel
        set(value) {
            logcatLevel = value
            // Keeps minLevel equal to the minimum; for example, Logcat 3 with the file path off
            // gives 3.
            minLevel = minOf(logcatLevel, fileLevel)
        }

    @Volatile
    private var expiryMillis: Long = Long.MAX_VALUE

    /**
     * Create a [CategoryLogger] for the given tag.
     */
    fun createCategoryLogger(tag: String?): CategoryLogger {
        return CategoryLogger(DebugLogger.BLACK_FRIDAY, tag)
    }

    /**
     * Reads expiry once into a local. Once the current time reaches it, the recording is notified
     * of expiry and false is returned, and this repeats on every later call until the settings
     * change.
     */
    internal fun isSessionActive(): Boolean {
        val expiry = expiryMillis
        if (expiry == Long.MAX_VALUE) return true
        val now = System.currentTimeMillis()
        if (now < expiry) return true
        components?.recording?.onExpired(now)
        return false
    }

    internal fun writeEntry(
        level: LogLevel,
        category: String?,
        tag: String?,
        message: String,
        throwable: String?
    ) {
        // Before components is set, entries are dropped silently.
        val c = components ?: return
        val priority = level.priority
        val timestamp = System.currentTimeMillis()
        // The message is capped at 16000 characters and the throwable text at 32000, before both
        // Logcat and the store see them.
        val entry = LogEntry(
            id = 0,
            timestamp = timestamp,
            level = level,
            category = category,
            tag = tag,
            message = message.take(16000),
            throwable = throwable?.take(32000),
            thread = Thread.currentThread().name,
            sessionId = c.sessionId
        )
        if (priority >= logcatLevel) {
            val globalTag = c.config.tag
            val finalTag = entry.tag ?: entry.category ?: "App"
            // For example, global tag "MyApp" and tag "Net" give "MyApp Net".
            val logcatTag = if (globalTag.isNullOrEmpty()) finalTag else "$globalTag $finalTag"
            val logcatPriority = entry.level.priority
            var logcatMessage = entry.message
            entry.throwable?.let { logcatMessage = "$logcatMessage\n$it" }
            val len = logcatMessage.length
            // Messages under 4000 characters go out in one call; longer ones are split so no
            // Logcat line exceeds 4000.
            if (len < 4000) {
                Log.println(logcatPriority, logcatTag, logcatMessage)
            } else {
                val limit = 4000
                var start = 0
                // Splits at each newline, then cuts longer lines into consecutive chunks; a
                // 9000-character line with no newline prints as 4000, 4000 and 1000.
                while (start < len) {
                    val end = logcatMessage.indexOf('\n', start)
                    val currentEnd = if (end == -1) len else end
                    var chunkStart = start
                    while (true) {
                        val chunkEnd = minOf(currentEnd, chunkStart + limit)
                        val line = logcatMessage.substring(chunkStart, chunkEnd)
                        Log.println(logcatPriority, logcatTag, line)
                        if (chunkEnd >= currentEnd) {
                            // Steps past the newline so it does not start the next printed line.
                            chunkStart = chunkEnd + 1
                            break
                        }
                        chunkStart = chunkEnd
                    }
                    start = chunkStart
                }
            }
        }
        if (priority >= fileLevel && isSessionActive()) {
            val writer = c.writer
            val queue = writer.queue
            queue.offer(entry)
            // The count is incremented after the offer, so the new entry is included; the 20001st
            // pending entry evicts the oldest.
            val pendingCount = writer.pendingCount
            // Drop the oldest entry once the queue grows past its cap
            if (pendingCount.incrementAndGet() > 20000 && queue.poll() != null) {
                pendingCount.decrementAndGet()
            }
            // Only the caller that flips scheduled from false to true submits drain, which avoids
            // a task per entry.
            if (writer.scheduled.compareAndSet(false, true)) {
                writer.executor.execute { writer.drain() }
            }
        }
    }

    fun isLoggable(level: LogLevel): Boolean {
        val priority = level.priority
        // Tests the combined minimum first; the file branch can trigger expiry handling through
        // isSessionActive.
        return priority >= minLevel && (priority >= logcatLevel || (priority >= fileLevel && isSessionActive()))
    }

    fun log(
        level: LogLevel,
        category: LogCategory?,
        tag: String?,
        message: String,
        throwable: Throwable?
    ) {
        if (!isLoggable(level)) return
        val cat = category?.name
        val throwText = throwable?.let {
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            it.printStackTrace(pw)
            pw.flush()
            sw.toString()
        }
        writeEntry(level, cat, tag, message, throwText)
    }

    fun createShareIntent(file: File): Intent {
        val c = components ?: throw IllegalStateException("Logger.init() was not called")
        val exporter = c.exporter
        val context = exporter.context
        // This authority must match a FileProvider configured for the package; otherwise
        // getUriForFile throws.
        val authority = "${context.packageName}.dev.logger.files"
        val uri = FileProvider.getUriForFile(context, authority, file)
        val share = Intent(Intent.ACTION_SEND).apply {
            setType("application/zip")
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, exporter.config.subject ?: "Logs: ${file.name}")
            // ClipData, together with the read grant on both the share intent and the chooser,
            // lets the receiving app open the URI.
            clipData = ClipData.newRawUri(file.name, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return Intent.createChooser(share, "Share logs")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    fun applyRecording(action: FilterAction) = applySettings(action)

    internal fun applySettings(action: FilterAction) {
        val active = action.enabled
        // An enabled action with no level records from VERBOSE; a disabled one sets fileLevel to
        // Int.MAX_VALUE, which turns the file path off.
        val fLevel = if (active) action.level ?: LogLevel.VERBOSE else null
        val newFileLevel = fLevel?.priority ?: Int.MAX_VALUE
        fileLevel = newFileLevel
        // Expiry comes from the action even when it is disabled; null means no expiry.
        expiryMillis = action.expiryMillis ?: Long.MAX_VALUE
        minLevel = minOf(logcatLevel, fileLevel)
    }
}
