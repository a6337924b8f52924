/*
 * Builds two strings: a random ID of 32 hex characters (a UUID with its dashes removed) and a UTC
 * timestamp with millisecond precision.
 */
package com.moloco.sdk.internal.error.crash.model

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

internal object CrashReportTimestamps {
    fun randomId(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }

    fun formatTimestamp(timeMs: Long): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // The pattern's literal Z claims UTC, so the zone is set explicitly; otherwise
        // device-local time would be mislabeled.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.format(timeMs)
    }
}
