/*
 * Holds one crash report's JSON text with its upload URL, retry count and timing values.
 */
package com.moloco.sdk.internal.error.crash.model

/**
 * Not a data class, so two reports compare equal only when they are the same instance.
 */
internal class CrashReport2(
    val timestampMillis: Long,
    val eventId: String,
    val reportJson: String,
    val crashAppVersion: String,
    val reportingUrl: String,
    // Accepted but not stored.
    unused: Long,
    val retryCount: Int,
    val startTimeMillis: Long,
    val endTimeMillis: Long
)
