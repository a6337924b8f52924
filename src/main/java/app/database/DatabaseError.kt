/*
 * Describes a database operation's failure by a negative numeric code, and builds one from a
 * server's status string. fromStatus lowercases the status and looks it up in CODES; a status with
 * no entry gets UNKNOWN_ERROR, and the message falls back to the status itself when no reason is
 * given.
 */
package app.database

/**
 * A database operation's failure: its code, message and details.
 */
class DatabaseError(val code: Int, val message: String, val details: String? = null) {
    /**
     * Only the message is printed, so code and details do not appear in the text.
     */
    override fun toString(): String = "DatabaseError: $message"

    companion object {
        const val DATA_STALE = -1
        const val OPERATION_FAILED = -2
        const val PERMISSION_DENIED = -3
        const val DISCONNECTED = -4
        const val EXPIRED_TOKEN = -6
        const val INVALID_TOKEN = -7
        const val MAX_RETRIES = -8
        const val OVERRIDDEN_BY_SET = -9
        const val UNAVAILABLE = -10
        const val NETWORK_ERROR = -24
        const val WRITE_CANCELED = -25
        const val UNKNOWN_ERROR = -999

        /**
         * Keys are lowercase to match fromStatus's lookup: "Permission_Denied" finds
         * PERMISSION_DENIED (-3), while "timeout" finds nothing and yields -999.
         */
        private val CODES = mapOf(
            "datastale" to DATA_STALE,
            "failure" to OPERATION_FAILED,
            "permission_denied" to PERMISSION_DENIED,
            "disconnected" to DISCONNECTED,
            "expired_token" to EXPIRED_TOKEN,
            "invalid_token" to INVALID_TOKEN,
            "maxretries" to MAX_RETRIES,
            "overriddenbyset" to OVERRIDDEN_BY_SET,
            "unavailable" to UNAVAILABLE,
            "network_error" to NETWORK_ERROR,
            "write_canceled" to WRITE_CANCELED,
        )

        /** The error a server status names; the reason, when given, is its message. */
        @JvmStatic
        fun fromStatus(status: String, reason: String?): DatabaseError =
            DatabaseError(CODES[status.lowercase()] ?: UNKNOWN_ERROR, reason ?: status)
    }
}
