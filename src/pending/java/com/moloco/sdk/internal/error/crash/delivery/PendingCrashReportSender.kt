package com.moloco.sdk.internal.error.crash.delivery

import androidx.room.CoroutinesRoom
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.data.CrashDataSource
import com.moloco.sdk.internal.error.crash.data.CrashReportRepositoryImpl
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDao_Impl
import com.moloco.sdk.internal.error.crash.data.local.CrashReportLocalDataSourceImpl
import com.moloco.sdk.internal.error.crash.data.local.IncrementAttemptCallable
import com.moloco.sdk.internal.error.crash.data.local.UpdateNotBeforeCallable
import com.moloco.sdk.internal.error.crash.data.network.CrashNetworkMarker
import com.moloco.sdk.internal.error.crash.data.network.CrashNetworkRetryPolicy
import com.moloco.sdk.internal.error.crash.data.network.CrashNetworkSourceAdapter
import com.moloco.sdk.internal.error.crash.data.network.CrashReportNetworkDataSource
import com.moloco.sdk.internal.error.crash.data.network.EmptyNetworkSource
import com.moloco.sdk.internal.error.crash.data.network.NullableLongSourceAdapter
import com.moloco.sdk.internal.error.crash.model.CrashReportTimestamps
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

/**
 * Default [CrashReportDeliverer]: delivers pending crash report rows.
 */
internal class PendingCrashReportSender(
    private val repository: CrashDataSource,
    private val networkDataSource: CrashNetworkMarker,
    // If it differs from the row's stored crashAppVersion, the outgoing JSON gets tagged
    // as coming from an older app version.
    private val currentAppVersionProvider: () -> String,
    private val nowMillis: () -> Long = System::currentTimeMillis,
    private val isNetworkAvailable: () -> Boolean = { true },
    private val tunables: () -> CrashReportingTunables = { CrashReportingTunables() },
    // Fired by [deliverAndNotify] with the outcome of every attempt.
    // (outcome, appVersion) — appVersion is forwarded from the per-call [appVersion] argument of
    // [deliverAndNotify] / [sendAllPending] so callers can attach it as a telemetry tag.
    private val outcomeListener: (DeliveryOutcome, String) -> Unit = { _, _ -> },
) : CrashReportDeliverer {

    /**
     * Attempts to deliver one pending report synchronously on the caller's coroutine.
     *
     * Every exit path is either:
     * - [Uploaded]: sent successfully, row deleted
     * - [RetryLater]: rate-limited (`notBeforeMs` updated to `now + retryAfter`), still in backoff,
     *   offline, or transport failure (counts as an attempt)
     * - [Dropped]: row evicted (missing, bad url, max attempts, expired TTL) or deleted after an API error
     */
    override suspend fun attemptDelivery(id: Long): DeliveryOutcome {
        val now = nowMillis()
        // The repository must be a CrashReportRepositoryImpl, or this cast throws
        // ClassCastException before any row is read.
        val repo = repository as CrashReportRepositoryImpl
        val reportEntity = repo.localDataSource.getReportById(id)
            ?: return Dropped("missing")

        val reportingUrl = reportEntity.reportingUrl
        val current = tunables()

        // The first matching reason wins. For example, with now = 1,000,000 and reportTtlMs =
        // 600,000, a row ending before 400,000 is "expired".
        val dropReason = when {
            reportingUrl.isBlank() -> "bad_url"
            reportEntity.retryCount >= current.maxDeliveryAttempts -> "max_attempts"
            reportEntity.endTimeMillis < now - current.reportTtlMs -> "expired"
            else -> null
        }
        if (dropReason != null) {
            // Deletion is keyed by the row's timestampMillis, as are all later writes in this
            // method.
            repo.deleteReport(reportEntity.timestampMillis)
            return Dropped(dropReason)
        }

        val crashStartMillis = reportEntity.startTimeMillis
        // startTimeMillis serves as the not-before time. Returning it as a non-null notBeforeMs
        // makes sendAllPending stop.
        if (crashStartMillis > now) {
            // Row is still in backoff — defer
            return RetryLater(crashStartMillis)
        }

        // Offline: defer without consuming an attempt — don't burn maxDeliveryAttempts on a known-offline device
        val networkAvailable = runCatching { isNetworkAvailable() }
            .getOrDefault(true) // default to online on unexpected errors so normal retry logic still applies
        // A null notBeforeMs lets sendAllPending go on to the next row. Each later row repeats
        // this check.
        if (!networkAvailable) {
            MolocoLogger.info("SendPendingCrashReports", "Offline — deferring crash report delivery (no attempt consumed)")
            return RetryLater(null)
        }

        // Send the stored body verbatim, preceded by an envelope header (event_id/sent_at) and an
        // item header (type/length).
        val sentAt = CrashReportTimestamps.formatSentAt(now)

        // Read version at send time (not at crash time)
        val liveAppVersion = currentAppVersionProvider()

        var payload = reportEntity.reportJson
        // An empty live version, or one equal to the stored version, sends the body unchanged.
        if (liveAppVersion.isNotEmpty() && liveAppVersion != reportEntity.crashAppVersion) {
            payload = try {
                // Throws if the body, "tags" or "extra" is not a JSON object. The catch below then
                // sends the original body.
                val canonical = Json.parseToJsonElement(payload).jsonObject.toMutableMap()
                val origTags = canonical["tags"]?.jsonObject
                    ?: JsonObject(emptyMap())
                val mutatedTags = origTags.toMutableMap()
                mutatedTags["appVersionMismatch"] = JsonPrimitive("true")
                canonical["tags"] = JsonObject(mutatedTags)
                val origExtra = canonical["extra"]?.jsonObject
                    ?: JsonObject(emptyMap())
                val mutatedExtra = origExtra.toMutableMap()
                mutatedExtra["crashFromOlderAppVersion"] = JsonPrimitive(reportEntity.crashAppVersion)
                canonical["extra"] = JsonObject(mutatedExtra)
                JsonObject(canonical).toString()
            } catch (e: Exception) {
                MolocoLogger.error(
                    "SendPendingCrashReports",
                    "appVersionMismatch patch failed, sending unpatched report",
                    e,
                )
                // Falls back to the stored body, so a patch failure never blocks delivery.
                payload
            }
        }

        val eventId = reportEntity.eventId

        // The item length is the UTF-8 byte count, not the character count; "é" counts as 2. The
        // same bytes are appended below, so length and body always match.
        val payloadBytes = payload.toByteArray(Charsets.UTF_8)
        // Layout: envelope header line, item header line, then the payload. appendLine always ends
        // each header with '\n'.
        val envelopeHeader = buildString {
            appendLine(
                buildJsonObject {
                    put("event_id", JsonPrimitive(eventId))
                    put("sent_at", JsonPrimitive(sentAt))
                }.toString()
            )
            appendLine(
                buildJsonObject {
                    put("type", JsonPrimitive("event"))
                    put("length", JsonPrimitive(payloadBytes.size))
                }.toString()
            )
        }
        val envelopeBytes = envelopeHeader.toByteArray(Charsets.UTF_8) + payloadBytes

        // The network source must be a CrashReportNetworkDataSource for this cast. The send runs
        // on its io dispatcher.
        return when (val outcome = withContext((networkDataSource as CrashReportNetworkDataSource).dispatcherProvider.io()) {
            networkDataSource.sendCrashReport(reportingUrl, envelopeBytes)
        }) {
            is CrashNetworkSourceAdapter -> {
                repo.deleteReport(reportEntity.timestampMillis)
                Uploaded
            }
            is NullableLongSourceAdapter -> {
                // Without a Retry-After value, the wait is 60 s; now = 1,000,000 gives notBeforeMs
                // = 1,060,000.
                val notBeforeMs = now + (outcome.retryAfterMillis ?: 60_000L)
                val dao = (repo.localDataSource as CrashReportLocalDataSourceImpl).dao as CrashReportDao_Impl
                // Only notBefore is written here, inside a Room transaction. No attempt is counted
                // for a rate-limited send.
                CoroutinesRoom.execute(
                    dao.db,
                    true,
                    UpdateNotBeforeCallable(dao, notBeforeMs, reportEntity.timestampMillis)
                )
                RetryLater(notBeforeMs)
            }
            is CrashNetworkRetryPolicy -> {
                repo.deleteReport(reportEntity.timestampMillis)
                Dropped("api_error")
            }
            is EmptyNetworkSource -> {
                // Transport failure: increment the attempt counter so a persistently-unreachable
                // backend eventually evicts the row via max_attempts.
                val dao = (repo.localDataSource as CrashReportLocalDataSourceImpl).dao as CrashReportDao_Impl
                // Each transport failure raises retryCount by one. Once it reaches
                // maxDeliveryAttempts, the next call drops the row.
                CoroutinesRoom.execute(
                    dao.db,
                    true,
                    IncrementAttemptCallable(dao, reportEntity.timestampMillis)
                )
                RetryLater(null)
            }
        }
    }

    /**
     * Same as [attemptDelivery] but also notifies [outcomeListener] with [appVersion] on every outcome.
     * Used by [sendAllPending] so every attempt fires telemetry.
     */
    override suspend fun deliverAndNotify(id: Long, appVersion: String): DeliveryOutcome {
        val outcome = attemptDelivery(id)
        // The listener runs after the outcome is final. An exception it throws reaches the caller
        // instead of the outcome.
        outcomeListener(outcome, appVersion)
        return outcome
    }

    /** Tries every pending row once, stopping early once an outcome carries a retry time. */
    override suspend fun sendAllPending(appVersion: String): List<DeliveryOutcome> {
        val repo = repository as CrashReportRepositoryImpl
        // Only the rows returned here are attempted.
        val pending = repo.evictExpired(nowMillis())
        val outcomes = mutableListOf<DeliveryOutcome>()
        pending.forEachIndexed { index, entity ->
            val outcome = deliverAndNotify(entity.timestampMillis, appVersion)
            outcomes.add(outcome)
            // Only outcomes with a retry time stop the loop. Offline and transport failures
            // continue to the next row.
            if (outcome is RetryLater && outcome.notBeforeMs != null) {
                // Rate-limited or in backoff: stop to avoid hammering the server. The row stays in the queue.
                MolocoLogger.info("SendPendingCrashReports", "sendAllPending stopped early — rate limited (notBeforeMs=${outcome.notBeforeMs})")
                return outcomes
            }
            // Spacing is 100 ms between rows, none after the last one or after an early return.
            if (index < pending.lastIndex) {
                // Small inter-row spacing so we don't hammer the backend back-to-back.
                delay(100)
            }
        }
        return outcomes
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
