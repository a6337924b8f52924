/*
 * Holds the logger settings, re-exposing several constructor parameters under other names; for
 * example, logTag becomes tag and fileName becomes exportFilePrefix, which defaults to "logs".
 */
package app.logger

/**
 * Logger configuration.
 */
class LogConfig(
    val defaultEnabled: Boolean,
    logTag: String? = null,
    val categories: List<LogCategory> = emptyList(),
    val presets: List<LogFilterPreset> = emptyList(),
    fileName: String = "logs",
    reportTitle: String? = null,
    metadataProvider: (() -> Map<String, String>)? = null
) {
    val tag = logTag
    val exportFilePrefix = fileName
    val subject = reportTitle
    val extraProvider = metadataProvider
}
