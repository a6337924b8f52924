/*
 * Defines one row of the crash_reports table: a serialized report with its event id, app version,
 * reporting URL and crash time, plus an attempt count and a not-before time.
 */
package com.moloco.sdk.internal.error.crash.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on event_id turns a second row with the same event id into an insert conflict,
 * so each event is stored at most once.
 */
@Entity(
    tableName = "crash_reports",
    indices = [Index(value = ["event_id"], unique = true)],
)
internal data class CrashReportEntity(
    @PrimaryKey(autoGenerate = true)
    @JvmField
    val id: Long = 0,
    @ColumnInfo(name = "event_id")
    @JvmField
    val eventId: String,
    @ColumnInfo(name = "report_json")
    @JvmField
    val reportJson: String,
    @ColumnInfo(name = "crash_app_version")
    @JvmField
    val crashAppVersion: String,
    @ColumnInfo(name = "reporting_url")
    @JvmField
    val reportingUrl: String,
    @ColumnInfo(name = "crash_timestamp_ms")
    @JvmField
    val crashTimestampMs: Long,
    @ColumnInfo(name = "attempt_count")
    @JvmField
    val attemptCount: Int = 0,
    @ColumnInfo(name = "not_before_ms")
    @JvmField
    val notBeforeMs: Long = 0,
    @ColumnInfo(name = "created_at_ms")
    @JvmField
    val createdAtMs: Long,
)
