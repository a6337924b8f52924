/*
 * Builds the export header as "key: value" lines. The lines come from a LinkedHashMap, so they
 * appear in insertion order. An optional "--- App ---" section follows, filled from
 * config.extraProvider. The caller passes the export filter, the recording action, the entry count
 * and the date format. logStore only exposes the store to the export code.
 */
package custom.dev.logger.internal

import android.content.Context
import android.os.Build
import app.logger.FilterAction
import app.logger.LogConfig
import app.logger.LogFilter
import devlog.DevLogDatabase
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Assembles the plain-text debug report block for an exported log: app/device/session
 * metadata, the active recording/filter state, and the consumer-supplied `extraProvider`
 * content.
 */
internal class DebugReportBuilder(
    val context: Context,
    private val store: DevLogDatabase,
    val config: LogConfig,
    private val sessionTimestamp: Long,
) {
    /** The log store the report reads, for the export task that writes the entries itself. */
    val logStore: DevLogDatabase get() = store

    fun buildReport(
        exportFilter: LogFilter,
        action: FilterAction,
        entryCount: Long,
        fmt: SimpleDateFormat,
    ): String {
        val metadata = linkedMapOf<String, String>()
        metadata["Exported"] = fmt.format(Date())
        metadata["Package"] = context.packageName
        // If the package info lookup throws, the Version line is left out and the rest of the
        // report is still built.
        runCatching {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            metadata["Version"] = "${pi.versionName} (${pi.longVersionCode})"
        }
        metadata["Device"] = "${Build.MANUFACTURER} ${Build.MODEL}"
        metadata["Android"] = "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
        metadata["Debuggable build"] = "${config.defaultEnabled}"
        metadata["Current session"] = "$sessionTimestamp (${fmt.format(Date(sessionTimestamp))})"

        // Branch order matters: alwaysOn is checked before enabled, so an always-on action reads
        // "always on" whatever enabled holds. Otherwise, an enabled action with a null untilMillis
        // reads "on until stopped". One with a time set reads "on until <formatted time>, >=
        // level".
        metadata["Recording"] = when {
            action.alwaysOn -> "always on, >= ${action.level}"
            !action.enabled -> "off"
            action.untilMillis == null -> "on until stopped, >= ${action.level}"
            else -> "on until ${fmt.format(Date(action.untilMillis))}, >= ${action.level}"
        }
        // A filter equal to LogFilter.DEFAULT prints "none". Any other filter prints its toString.
        metadata["Filter"] = if (exportFilter == LogFilter.DEFAULT) "none" else "$exportFilter"
        metadata["Entries"] = "$entryCount"

        // An exception from the provider becomes a single "metadata error" entry, so the report is
        // still returned. With no provider the map is empty.
        val provided = config.extraProvider?.let { block ->
            runCatching { block() }.getOrElse { mapOf("metadata error" to it.toString()) }
        }.orEmpty()

        return buildString {
            for ((k, v) in metadata) append("$k: $v\n")
            // The App section and its heading are written only when the provider gave at least one
            // entry.
            if (provided.isNotEmpty()) {
                append("\n--- App ---\n")
                for ((k, v) in provided) append("$k: $v\n")
            }
        }
    }
}
