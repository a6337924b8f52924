package com.moloco.sdk.internal.error.crash.anr

import android.app.ApplicationExitInfo
import com.moloco.sdk.internal.error.crash.CrashReportingMetrics
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.SdkClassFilter
import com.moloco.sdk.internal.error.crash.anr.AnrTraceParser.ThreadInfo
import com.moloco.sdk.internal.error.crash.data.CrashDataSource
import com.moloco.sdk.internal.error.crash.model.Attachment
import com.moloco.sdk.internal.error.crash.model.AttachmentList
import com.moloco.sdk.internal.error.crash.model.BundleInfo
import com.moloco.sdk.internal.error.crash.model.CrashContextInfo
import com.moloco.sdk.internal.error.crash.model.CrashFrame
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.error.crash.model.CrashReportTimestamps
import com.moloco.sdk.internal.error.crash.model.DeviceContext
import com.moloco.sdk.internal.error.crash.model.ExceptionEntry
import com.moloco.sdk.internal.error.crash.model.ExceptionValues
import com.moloco.sdk.internal.error.crash.model.ExitMechanism
import com.moloco.sdk.internal.error.crash.model.OsContext
import com.moloco.sdk.internal.error.crash.model.ReportBody
import com.moloco.sdk.internal.error.crash.model.RuntimeContext
import com.moloco.sdk.internal.error.crash.model.SdkInfo
import com.moloco.sdk.internal.error.crash.model.SdkVersionInfo
import com.moloco.sdk.internal.error.crash.model.StackTrace
import com.moloco.sdk.internal.error.crash.model.ThreadSnapshot
import com.moloco.sdk.internal.error.crash.model.ThreadSnapshotList

/**
 * Orchestrator for ANR crash detection and reporting.
 *
 * Scans the recent process exits for new REASON_ANR entries, parses their
 * traces, and queues each qualifying ANR as a [CrashReport] for upload.
 * A stored watermark ensures each ANR is reported at most once.
 */
internal class AnrCrashReporter(
    private val exitInfoSource: AnrReporter,
    private val watermarkStore: AnrListener,
    private val traceParser: AnrTraceParser,
    private val repository: CrashDataSource,
    private val metrics: CrashReportingMetrics,
    private val nowMillis: () -> Long = { System.currentTimeMillis() },
    private val tunables: () -> CrashReportingTunables = { CrashReportingTunables() },
) {
    companion object {
        /** Initializer for counters. */
        const val initialCount = 0
    }

    // Returns how many reports were saved in this scan; 0 when no new ANR qualifies.
    fun reportAnrs(
        contextInfo: CrashContextInfo,
        sessionId: String,
        onReportSaved: (Long, String) -> Unit,
    ): Int {
        val now = nowMillis()
        val watermark = watermarkStore.getWatermark()
        var reported = initialCount

        // 7_776_000_000 ms is 90 × 86_400_000 ms, so ANRs older than 90 days are dropped even when
        // above the watermark.
        val exits = exitInfoSource.loadRecentExits()
            .asSequence()
            .filter { it.reason == ApplicationExitInfo.REASON_ANR }
            .filter { it.timestamp > watermark }
            // 90 days
            .filter { it.timestamp > now - 7_776_000_000L }
            .sortedWith(AnrTimestampComparator())
            .toList()

        if (exits.isEmpty()) return reported

        var newWatermark = watermark

        // Every exit handled here moves the watermark, including ones with no SDK frame and ones
        // over the per-scan cap, so those are never reconsidered.
        for (exit in exits) {
            val crashReport = pullCrashReport(exit, contextInfo)

            if (crashReport != null) {
                // We always record a metric event for every detection.
                metrics.recordAnrDetected()

                // The cap is re-read for each ANR; detections past it are counted by the metric
                // but not saved.
                if (reported < tunables().maxAnrsPerScan) {
                    // If the local save fails, stop here; this ANR stays above the watermark.
                    val localId = repository.saveReport(
                        crashReport = crashReport,
                        appVersion = contextInfo.appVersion,
                        session = sessionId,
                        timestamp = now,
                    ) ?: break
                    // Receives the local id and the report's capture time, not the ANR time.
                    onReportSaved(localId, crashReport.timestamp)
                    reported++
                }
            }

            // Advance watermark so we don't rescan this ANR next launch.
            newWatermark = exit.timestamp
        }

        // Update the stored watermark if it moved forward.
        if (newWatermark > watermarkStore.getWatermark()) {
            // Compared against the stored value, so the watermark never moves backwards; after a
            // failed save it holds the last exit handled before it.
            watermarkStore.setWatermark(newWatermark)
        }

        // Return reported ANR count — based on actual saveReport() calls.
        return reported
    }

    /**
     * Returns a crash report for the main thread of this ANR,
     * or `null` when there is no trace, no main thread, or no SDK frame on it.
     */
    private fun pullCrashReport(exit: ExitRecord, contextInfo: CrashContextInfo): CrashReport? {
        val stream = exit.traceStream
        val firedAt = exit.timestamp

        // We can only process the ApplicationExitInfo if we can get the
        // finalized trace input stream.
        if (stream == null) return null
        // use closes the stream even when a later step returns null; the whole trace is read into
        // memory as UTF-8.
        val traceText = stream.use { it.readBytes().toString(Charsets.UTF_8) }

        // Parse threads and report only when the main thread has SDK stack frames.
        val threads = traceParser.parseTraceFile(traceText)
        // mainThread is matched by identity later, placing it before the other threads and marking
        // it as the crashed one.
        val mainThread: ThreadInfo = pickThread(threads)
            ?: return null
        // A frame counts as SDK when its class name matches SdkClassFilter; other threads are not
        // checked.
        if (mainThread.frames.none { SdkClassFilter.isSdkClass(it.className) }) return null

        // firedAt is the exit time; capturedAt below is the time the report is built.
        val firedAtStr = CrashReportTimestamps.formatTimestamp(firedAt)

        // uniqueIdentifier below is firedAt in whole seconds, e.g. 12_345_678 ms gives 12_345, so
        // ANRs within the same second share it.
        val capturedAt = CrashReportTimestamps.currentTimestamp()

        // Finally, form the CrashReport
        return CrashReport(
            // Top level identifiers.
            timestamp = capturedAt,
            uniqueIdentifier = firedAt / 1000,

            // Annotations.
            sdkVersion = contextInfo.sdkVersion,
            normalizedSdkVersion = SdkVersionInfo(version = contextInfo.sdkVersion),

            // Crash reason.
            exception = ExceptionValues(
                values = listOf(
                    ExceptionEntry(
                        type = "ApplicationNotResponding",
                        value = exit.description ?: "Application Not Responding",
                        mechanism = ExitMechanism("AppExitInfo", handled = false),
                        threadId = mainThread.threadId,
                        stacktrace = mainThread.toStackTrace(),
                    ),
                ),
            ),

            // Application state including major threads.
            threads = run {
                (listOf(mainThread) + threads.filter { it !== mainThread }).take(tunables().maxThreadsPerAnr)
                    .map { thread ->
                        ThreadSnapshot(
                            id = thread.threadId,
                            crashed = thread === mainThread,
                            name = thread.name,
                            stacktrace = thread.toStackTrace(),
                        )
                    }
            }.let(::ThreadSnapshotList),

            // Include attachment if available.
            attachments = contextInfo.attachmentName?.takeIf { it.isNotBlank() }
                ?.let {
                    // Only built for a non-blank name; otherwise attachments is null.
                    AttachmentList(
                        listOf(
                            Attachment(
                                filename = it,
                            ),
                        ),
                    )
                },

            // User facing context
            body = ReportBody(
                bundle = BundleInfo(
                    identifier = contextInfo.bundleId,
                    name = contextInfo.appName,
                    version = contextInfo.appVersion,
                    releaseChannel = contextInfo.releaseChannel,
                    buildVersion = contextInfo.buildNumber,
                ),
                device = DeviceContext(
                    model = contextInfo.model,
                    family = contextInfo.family,
                    arch = contextInfo.arch,
                    locale = contextInfo.locale,
                    screenHeight = contextInfo.screenHeightPixels,
                    screenWidth = contextInfo.screenWidthPixels,
                    simulator = contextInfo.simulator,
                ),
                os = OsContext(
                    version = contextInfo.osVersion,
                    build = contextInfo.osBuild,
                    apiLevel = contextInfo.osApiLevel,
                ),
                runtime = RuntimeContext(
                    version = contextInfo.runtimeVersion,
                ),
                sdk = SdkInfo(
                    version = CrashReportTimestamps.currentTimestamp(),
                    timestamp = CrashReportTimestamps.currentTimestamp().take(16),
                ),
            ),

            // Tags
            tags = mapOf(
                "platform" to "android",
                "OS" to "Android ${contextInfo.osVersion}",
                "App" to contextInfo.appName,
                "AppVersion" to contextInfo.appVersion,
                "BundleID" to contextInfo.bundleId,
                "appVersionMismatch" to "false",
            ),

            // Extra information
            extras = buildMap {
                // A null idfa or idfv leaves the key out rather than storing null.
                contextInfo.idfa?.let { put("idfa", it) }
                contextInfo.idfv?.let { put("idfv", it) }
                put("regionFormat", contextInfo.regionFormat)
                put("lowPowerModeEnabled", contextInfo.lowPowerModeEnabled)
                put("pid", contextInfo.pid)
                // The exit carries one timestamp, so the window begins and ends at the same
                // instant.
                put("crashWindowBegin", firedAtStr)
                put("crashWindowEnd", firedAtStr)
                // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; lower importance values mean
                // more important, so this flags an ANR in a foreground process.
                put("anrForeground", (exit.importance <= 100).toString())
            },
        )
    }

    /**
     * Returns the thread named "main", or `null` when the trace has none.
     */
    private fun pickThread(threads: List<ThreadInfo>): ThreadInfo? =
        threads.firstOrNull { it.name == "main" }

    /**
     * Converts a parsed thread into the [StackTrace] model.
     *
     * Frames are reversed so the innermost frame comes last, and only the
     * innermost frames up to the configured limit are kept.
     */
    private fun ThreadInfo.toStackTrace(): StackTrace {
        // Trace frames list the innermost call first; e.g. [a, b, c, d] with a limit of 2 becomes
        // [d, c, b, a] and then keeps [b, a].
        val rawFrames = frames.map { frame ->
            CrashFrame(
                function = frame.methodName,
                symbol = frame.className,
                file = frame.fileName,
                line = frame.lineNumber,
                inApp = SdkClassFilter.isSdkClass(frame.className),
            )
        }.reversed().takeLast(tunables().maxFramesPerStack)
        return StackTrace(rawFrames)
    }
}
