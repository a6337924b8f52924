package app.logger

/**
 * The recording setting: whether entries are written to the log store, from which level, and
 * until when (null: until stopped). alwaysOn records with no end (logger enabled by default).
 */
data class FilterAction(
    val enabled: Boolean,
    val level: LogLevel?,
    val alwaysOn: Boolean = false,
    val untilMillis: Long? = null
) {
    val expiryMillis: Long? get() = if (alwaysOn) null else untilMillis
}
