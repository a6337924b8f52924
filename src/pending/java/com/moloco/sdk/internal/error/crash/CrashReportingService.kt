/*
 * Turns a CrashReportingConfig into an active crash-reporting setup and then clears out reports
 * that are already waiting. enableReporting checks the config, lets one caller through an atomic
 * flag, and builds a CrashContextInfo from the app, device and screen providers plus Build and
 * Locale values. It then initializes CrashReportDb, installs the DeliveryProviders factories and
 * stores the endpoint and metadata in reportingConfig. Only after that does it hand ANR reports to
 * the delivery scheduler and scan pending reports. persistAnrReports reads reportingConfig, so it
 * must run after that store, and every failure is logged and counted through metrics rather than
 * rethrown.
 */
package com.moloco.sdk.internal.error.crash

import android.content.Context
import android.os.Build
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.configs.CrashReportingConfig
import com.moloco.sdk.internal.error.crash.anr.AnrCrashReporter
import com.moloco.sdk.internal.error.crash.data.CrashDataSource
import com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
import com.moloco.sdk.internal.error.crash.delivery.CrashDeliveryScheduler
import com.moloco.sdk.internal.error.crash.delivery.CrashReportDeliverer
import com.moloco.sdk.internal.error.crash.delivery.DeliveryProviders
import com.moloco.sdk.internal.error.crash.model.CrashContextInfo
import com.moloco.sdk.internal.services.AdDataProvider
import com.moloco.sdk.internal.services.AdDataResult
import com.moloco.sdk.internal.services.AppInfoProvider
import com.moloco.sdk.internal.services.DeviceInfoProvider
import com.moloco.sdk.internal.services.ScreenInfoProvider
import com.moloco.sdk.internal.services.config.ConfigService
import com.moloco.sdk.internal.services.usertracker.UserTrackerService
import flags.ContentRenderer
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("TooManyFunctions")
internal class CrashReportingService(
    private val context: Context,
    private val builder: AppLog,
    private val repository: CrashDataSource,
    private val delivery: CrashDeliveryScheduler,
    private val sendPendingUseCase: CrashReportDeliverer,
    private val configService: ConfigService,
    private val appInfoService: AppInfoProvider,
    private val deviceInfoService: DeviceInfoProvider,
    private val screenInfoService: ScreenInfoProvider,
    private val adDataService: AdDataProvider,
    private val userTrackerService: UserTrackerService,
    private val metrics: CrashReportingMetrics,
    private val nowMillis: () -> Long =
        java.lang.System::
            currentTimeMillis,
    private val proguardUuid: String =
        "59558802-0623-55dc-a514-678b62d32077",
    private val anrReporter: AnrCrashReporter? = null,
) : CrashReporting {
    /**
     * Holds the endpoint and base metadata as one object, so a reader of reportingConfig never
     * sees a URL paired with metadata from a different enable.
     */
    private data class ReportingConfig(val reportingUrl: String, val baseMetadata: CrashContextInfo)

    /**
     * Set by the first enableReporting that passes the config check, and reset only in its catch
     * block, so a later call runs only if an earlier one failed.
     */
    private val enableInProgress = AtomicBoolean(false)
    private val scanInProgress = AtomicBoolean(false)

    /**
     * Volatile so that persistAnrReports, and any other thread, sees the value written during
     * enableReporting; it stays null until an enable succeeds that far.
     */
    @Volatile
    private var reportingConfig: ReportingConfig? = null

    /** Gathers all contextual data from available services into a [CrashContextInfo]. */
    private fun buildMetadata(userId: String?, sessionId: String): CrashContextInfo {
        val packageInfo = appInfoService.get()
        val deviceInfo = deviceInfoService.get()
        val screenInfo = screenInfoService.get()

        val appVersion = packageInfo.appVersion
        val versionName = packageInfo.versionName
        val versionCode = packageInfo.buildVersion

        val systemVersion = deviceInfo.osVersion
        val cpuCount = deviceInfo.cpuCount
        // The first entry in SUPPORTED_ABIS is the device's preferred ABI; an empty or null array
        // gives an empty string.
        val supportedABI = Build.SUPPORTED_ABIS?.firstOrNull().orEmpty()
        val locale = java.util.Locale.getDefault().toString()
        val deviceName = deviceInfo.model
        val buildId = Build.DISPLAY ?: ""
        val vmVersion = java.lang.System.getProperty("java.vm.version")
        val appId = packageInfo.bundleId

        // Terminal/variant type
        val terminalType = if ((context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) "debug" else "release"

        val country = java.util.Locale.getDefault().country

        // Determine emulator status
        val fingerprint = Build.FINGERPRINT
        val model = Build.MODEL
        val hardware = Build.HARDWARE
        // A match on any one substring marks the device as an emulator; a null Build property
        // counts as no match because of the == true checks.
        val isEmulator = fingerprint?.contains("generic") == true ||
            fingerprint?.contains("emulator") == true ||
            model?.contains("Emulator") == true ||
            model?.contains("sdk_gphone") == true ||
            hardware?.contains("ranchu") == true ||
            hardware?.contains("goldfish") == true

        val isPowerSaveMode =
            runCatching {
                val pm =
                    context.getSystemService(android.content.Context.POWER_SERVICE) as? android.os.PowerManager
                pm?.isPowerSaveMode == true
            }.getOrDefault(false)

        return CrashContextInfo(
            sdkVersion = "4.12.0",
            proguardUuid = proguardUuid,
            appBundleId = appId,
            appVersion = appVersion,
            versionName = versionName,
            versionCode = versionCode,
            terminalType = terminalType,
            deviceManufacturer = deviceInfo.manufacturer,
            deviceModel = deviceName,
            supportedAbi = supportedABI,
            locale = locale,
            screenWidth = screenInfo.width,
            screenHeight = screenInfo.height,
            isEmulator = isEmulator,
            systemVersion = systemVersion,
            buildId = buildId,
            cpuCores = cpuCount,
            vmVersion = vmVersion,
            moloUserId = userId,
            sessionId = sessionId,
            country = country,
            isPowerSavingMode = isPowerSaveMode.toString(),
            pid = android.os.Process.myPid().toString(),
        )
    }

    /**
     * Enables crash reporting for the configured endpoint: builds the base metadata,
     * wires the delivery providers, persists ANR reports and scans pending reports.
     */
    override suspend fun enableReporting(config: CrashReportingConfig) {
        if (!config.enabled || config.url.isBlank()) return

        // Only one enable may run; the flag is released again only when enabling fails.
        if (!enableInProgress.compareAndSet(false, true)) return

        try {
            // The user id is only used when the provider returns AdDataResult.Loaded; any other
            // result passes null for moloUserId.
            val adData = (adDataService.get() as? AdDataResult.Loaded)?.userId
            val baseMetadata =
                buildMetadata(
                    adData,
                    userTrackerService.currentSessionId(),
                )

            CrashReportDb.initialize(context)
            // Both factories capture the same repository, so uploads and rescheduling from later
            // delivery code work against the store this service was given.
            DeliveryProviders.uploaderFactory = {
                com.moloco.sdk.internal.error.crash.delivery
                    .retryable.RetryableHttpClientAdapter(repository)
            }
            DeliveryProviders.schedulerFactory = {
                com.moloco.sdk.internal.error.crash.delivery
                    .retryable.RetryableReportDeliveryScheduler(repository)
            }
            // Must be stored before persistAnrReports runs, because that method returns early when
            // reportingConfig is null.
            reportingConfig = ReportingConfig(
                config.url,
                baseMetadata,
            )
            metrics.reportFeatureEnabled(true)
            MolocoLogger.info(
                "CrashReportingService",
                "Crash reporting enabled — endpoint=${config.url}",
            )

            // Supplementary ANR detection via ApplicationExitInfo.
            persistAnrReports(reportingUrl = config.url)

            // scanPendingReports catches its own errors, so a failed scan reaches neither the
            // catch below nor the flag reset.
            scanPendingReports()
        } catch (e: Throwable) {
            metrics.reportFeatureEnabled(false)
            MolocoLogger.error("CrashReportingService", "Crash reporting enable failed", e)
            // Clearing the flag lets a later enableReporting call try the whole setup again.
            enableInProgress.set(false)
        }
    }

    /**
     * On startup, delivers pending reports via [sendPendingUseCase], or hands them to
     * [delivery] when direct delivery is not enabled. Skipped entirely when the
     * `CrashReportingInitScanDeliveryDisabled` flag is present.
     */
    private suspend fun scanPendingReports() {
        // Only the presence of the key matters; the flag's value is not read, so even an empty
        // value disables the scan.
        if (configService.featureFlags.containsKey("CrashReportingInitScanDeliveryDisabled")) {
            return
        }
        try {
            // ContentRenderer.isEnabled picks the path: true sends every pending report now,
            // tagged with the app_start_scan trigger; false only requeues them with the scheduler.
            if (ContentRenderer.isEnabled(configService)) {
                sendPendingUseCase.sendAllPending(
                    trigger = "app_start_scan",
                )
            } else {
                delivery.requeuePending()
            }
        } catch (e: Throwable) {
            MolocoLogger.error("CrashReportingService", "Pending crash report scan failed", e)
            metrics.reportInternalError(component = "pending_scan")
        }
    }

    /**
     * Persists ANR reports harvested from ApplicationExitInfo as supplemental reports.
     * No-op when the [anrReporter] dependency is absent or reporting is not configured.
     */
    private fun persistAnrReports(reportingUrl: String) {
        // Returning here keeps the ANR path fully optional; with no reporter, no metrics are
        // recorded.
        anrReporter ?: return
        runCatching {
            // Because runCatching is inline, this return exits persistAnrReports itself, not just
            // the lambda.
            val baseMetadata = reportingConfig?.baseMetadata ?: return
            // Failures in collectAndPersist are counted on the reporter's own metrics as
            // anr_reporter and treated as zero persisted reports; the outer runCatching records
            // anything else as anr_scan.
            val persistedCount =
                try {
                    // Schedules delivery of each persisted ANR report.
                    anrReporter.collectAndPersist(baseMetadata, reportingUrl) { anrReport, cachedReport ->
                        delivery.schedule(anrReport, cachedReport)
                    }
                } catch (e: Throwable) {
                    MolocoLogger.error("AppExitInfoAnrReporter", "ANR scan failed", e)
                    anrReporter.metrics.reportInternalError(component = "anr_reporter")
                    0
                }
            // A count of zero, including the failure case above, logs nothing.
            if (persistedCount > 0) {
                MolocoLogger.info("CrashReportingService", "Persisted $persistedCount ANR report(s) from ApplicationExitInfo")
            }
        }.onFailure { e ->
            MolocoLogger.error("CrashReportingService", "ANR scan failed", e)
            metrics.reportInternalError(component = "anr_scan")
        }
    }

    private companion object {
        const val INITIAL_SCAN_COUNT = 0

        /** Returns true if the throwable's stack trace originates from the crash reporting module itself. */
        fun isFromCrashModule(throwable: Throwable): Boolean {
            // Walks the cause chain starting from the given throwable and returns true at the
            // first level with any frame in the crash package.
            var current: Throwable? = throwable
            var depth = 0
            // Compares throwables by identity rather than equals, so a chain that loops back to an
            // earlier throwable stops instead of spinning.
            val visited =
                java.util.Collections.newSetFromMap(
                    java.util.IdentityHashMap<Throwable, Boolean>(),
                )
            // At most 20 throwables are examined; with a chain of 25 nested causes, depths 0 to 19
            // are checked and the result is false if none matched.
            while (current != null && depth < 20 && visited.add(current)) {
                if (current.stackTrace.any {
                        it.className.startsWith(
                            "com.moloco.sdk.internal.error.crash",
                        )
                    }
                ) {
                    return true
                }
                current = current.cause
                depth++
            }
            return false
        }
    }
}
