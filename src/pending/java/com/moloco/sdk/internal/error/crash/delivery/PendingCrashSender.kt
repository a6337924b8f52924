/*
 * Sends stored crash reports one at a time as newline-delimited envelopes and removes, defers or
 * re-counts each report according to the result. deliver runs the checks and the upload for one id
 * and passes every outcome to outcomeListener. sendAllPending walks the ready reports in order and
 * ends the batch at the first retry that carries a time. Before a report is sent,
 * buildEnvelopePayload can rewrite its JSON when it was stored under a different app version than
 * the current one.
 */
package com.moloco.sdk.internal.error.crash.delivery

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.data.CrashReportRepositoryImpl
import com.moloco.sdk.internal.error.crash.data.network.CrashNetworkDataSource
import com.moloco.sdk.internal.error.crash.data.network.SendResult
import com.moloco.sdk.internal.error.crash.model.CrashTimestamps
import com.moloco.sdk.internal.error.crash.CrashReportTunables
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlin.text.Charsets

/**
 * Delivers persisted crash reports as envelopes, patching reports from older
 * app versions and recording drop, retry and rate-limit outcomes.
 */
internal class PendingCrashSender(
    private val repository: CrashReportRepository,
    private val networkDataSource: CrashNetworkDataSource,
    private val currentAppVersionProvider: () -> String,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
    private val isNetworkAvailable: () -> Boolean = { true },
    private val tunables: () -> CrashReportTunables = { CrashReportTunables.Defaults },
    private val outcomeListener: (DeliveryOutcome, String?) -> Unit = { _, _ -> },
) : CrashDelivery {

    companion object {
        private const val LOG_TAG = "SendPendingCrashReports"
    }

    // Every path, drops included, goes through outcomeListener together with the caller's
    // appVersion before the outcome is returned.
    override suspend fun deliver(pendingId: Long, appVersion: String?): DeliveryOutcome {
        val outcome = attemptDelivery(pendingId)
        outcomeListener(outcome, appVersion)
        return outcome
    }

    private suspend fun attemptDelivery(pendingId: Long): DeliveryOutcome {
        // The clock is read once, so the age check, the notBefore check, sent_at and the
        // rate-limit base all use the same instant.
        val nowMs = nowMillis()
        val pending = repository.getReportById(pendingId)
            ?: return DeliveryDropped("missing")

        val config = tunables()
        // The first matching reason wins, in this order: blank url, attempts, age. For example,
        // with maxAgeMs 86,400,000 and nowMs 100,000,000 the cutoff is 13,600,000, so a report
        // created at 10,000,000 is "expired".
        val failureReason = when {
            pending.url.isBlank() -> "bad_url"
            pending.attempts >= config.maxAttempts -> "max_attempts"
            pending.createdAtMs < nowMs - config.maxAgeMs -> "expired"
            else -> null
        }
        if (failureReason != null) {
            repository.deleteOlderThan(pending.id)
            return DeliveryDropped(failureReason)
        }

        // The drop checks run first, so an expired report is dropped even while deferred. A timed
        // retry returned here also ends a sendAllPending batch.
        if (pending.notBeforeMs > nowMs) return DeliveryRetry(pending.notBeforeMs)

        // If the probe throws, the code treats the device as online and still tries to send.
        val onlineNow = runCatching { isNetworkAvailable() }.getOrDefault(true)
        if (!onlineNow) {
            MolocoLogger.info(
                LOG_TAG,
                "Offline — deferring crash report delivery (no attempt consumed)",
            )
            return DeliveryRetry(null)
        }

        val sentAt = CrashTimestamps.formatTimestamp(nowMs)

        // The payload is built before the headers because the item header's length must be the
        // byte count after any version patch.
        val reportPayload = buildEnvelopePayload(pending.reportJson, pending.appVersion)

        val env =
            JsonObject(
                mapOf(
                    "event_id" to JsonPrimitive(pending.eventId),
                    "sent_at" to JsonPrimitive(sentAt),
                )).toString()
        val eventHeader =
            JsonObject(
                mapOf(
                    "type" to JsonPrimitive("event"),
                    "length" to JsonPrimitive(reportPayload.size),
                )).toString()
        // The layout is the envelope header JSON, a newline, the item header JSON, a newline, and
        // then the raw payload bytes, which are not followed by a newline.
        val envelopeBytes =
            (env + "\n" + eventHeader + "\n").toByteArray(Charsets.UTF_8) + reportPayload

        val result = networkDataSource.sendCrashReport(pending.url, envelopeBytes)

        return when (result) {
            is SendResult.Accepted -> {
                repository.deleteOlderThan(pending.id)
                DeliveryAccepted
            }
            is SendResult.RateLimited -> {
                // With no Retry-After value the code waits 60 seconds, so at nowMs 1,000,000 the
                // next allowed time is 1,060,000. That time is stored on the report through the
                // DAO.
                val nextAllowed = nowMs + (result.retryAfterMs ?: 60_000L)
                (repository as CrashReportRepositoryImpl)
                    .localDataSource
                    .dao
                    .updateNotBefore(pending.id, nextAllowed)
                DeliveryRetry(nextAllowed)
            }
            is SendResult.Rejected -> {
                repository.deleteOlderThan(pending.id)
                DeliveryDropped("api_error")
            }
            is SendResult.Retryable -> {
                (repository as CrashReportRepositoryImpl)
                    .localDataSource
                    .dao
                    .incrementAttempts(pending.id)
                // Only this branch increments attempts, which drives the max_attempts drop on
                // later calls. The null time lets sendAllPending move on to the next report.
                DeliveryRetry(notBeforeMs = null)
            }
        }
    }

    /** Delivers all ready reports in order. Stops early on RateLimited. */
    suspend fun sendAllPending(appVersion: String?): List<DeliveryOutcome> {
        val ready = repository.fetchReadyReports(nowMillis())
        val outcomes = mutableListOf<DeliveryOutcome>()
        var rateLimitedUntil: Long? = null
        for (index in ready.indices) {
            val outcome = deliver(ready[index].id, appVersion)
            outcomes.add(outcome)
            // Only a retry that carries a time stops the batch. Offline and Retryable retries carry
            // null, so the loop moves on to the next report.
            if (outcome is DeliveryRetry && outcome.notBeforeMs != null) {
                rateLimitedUntil = outcome.notBeforeMs
                break
            }
            // The 100 ms pause comes between reports only, with none after the last one.
            if (index < ready.lastIndex) delay(100L)
        }
        if (rateLimitedUntil != null) {
            MolocoLogger.info(
                LOG_TAG,
                "sendAllPending stopped early — rate limited (notBeforeMs=$rateLimitedUntil)",
            )
        }
        return outcomes
    }

    /** Injects appVersion mismatch tags into the stored report JSON if versions differ. */
    private fun buildEnvelopePayload(reportJson: String, reportAppVersion: String): ByteArray {
        val currentAppVersion = currentAppVersionProvider()
        // A report is patched only when the current version is non-empty and differs. For example,
        // current "2.0" and stored "1.0" give tags.appVersionMismatch "true" and
        // extra.crashFromOlderAppVersion "1.0". Other existing tags and extra keys are kept.
        val shouldPatchVersion =
            currentAppVersion.isNotEmpty() && currentAppVersion != reportAppVersion
        val json =
            if (shouldPatchVersion) {
                try {
                    val root = Json.parseToJsonElement(reportJson).jsonObject
                    val mutableRoot = root.toMutableMap()

                    val tagsObj = mutableRoot["tags"]?.jsonObject
                    val merged = tagsObj?.toMutableMap() ?: mutableMapOf()
                    merged["appVersionMismatch"] = JsonPrimitive("true")
                    mutableRoot["tags"] = JsonObject(merged)

                    val extraObj = mutableRoot["extra"]?.jsonObject
                    val extraMerged = extraObj?.toMutableMap() ?: mutableMapOf()
                    extraMerged["crashFromOlderAppVersion"] = JsonPrimitive(reportAppVersion)
                    mutableRoot["extra"] = JsonObject(extraMerged)

                    JsonObject(mutableRoot).toString()
                } catch (e: Exception) {
                    // If the root, tags or extra is not a JSON object, or the text does not parse,
                    // jsonObject or the parser throws. The report is then sent with its stored
                    // JSON unchanged.
                    MolocoLogger.error(
                        LOG_TAG,
                        "appVersionMismatch patch failed, sending unpatched report",
                        e,
                    )
                    reportJson
                }
            } else {
                reportJson
            }
        return json.toByteArray(Charsets.UTF_8)
    }
}
