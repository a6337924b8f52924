package app.logger

/**
 * Logger configuration.
 */
class LogConfig(
    val enabled: Boolean,
    val tag: String? = null,
    val categories: List<LogCategory> = emptyList(),
    val presets: List<LogFilterPreset> = emptyList(),
    val exportFilePrefix: String = "logs",
    val subject: String? = null,
    val extraProvider: (() -> Map<String, String>)? = null
)
