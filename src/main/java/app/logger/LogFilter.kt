package app.logger

/**
 * Log query filter.
 *
 * @property levels levels to include
 * @property categories category names to include
 * @property tags tags to include
 * @property text text to search for
 * @property sessionId optional session id
 * @property lastMillis optional relative time window in milliseconds
 */
data class LogFilter(
    val levels: Set<LogLevel> = LogLevel.values().toSet(),
    val categories: Set<String> = emptySet(),
    val tags: Set<String> = emptySet(),
    val text: String = "",
    val sessionId: Long? = null,
    val lastMillis: Long? = null
) {
    companion object {
        /**
         * DEFAULT keeps every level and leaves categories, tags, text, session and time window
         * unset.
         */
        val DEFAULT = LogFilter()

        /** DEFAULT under the name the log viewer's lowered code reads. */
        @JvmField val h = DEFAULT

    }
}
