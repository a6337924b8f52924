package com.moloco.sdk.internal.error.api

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.CrashReportListener
import com.moloco.sdk.internal.services.TimeProviderService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpClient

/**
 * API for crash/error reporting.
 *
 * [onCrash] logs the crash and forwards it to the crash reporting service, if one is provided.
 */
internal class ErrorReportingApi(
    private val timeProviderService: TimeProviderService,
    private val httpClient: HttpClient,
    private val crashReportingServiceProvider: () -> CrashReportListener? = NullCrashReportingServiceProvider,
) : ErrorReporter {

    private val tag = "ErrorReportingApi"

    override fun onCrash(error: Throwable) {
        MolocoLogger.error(tag, "SDK Crashed", error)
        // The provider is called on each crash, so a listener available only later is still used;
        // a null result means the crash is only logged.
        crashReportingServiceProvider()?.onCrash(error)
    }

    /**
     * Default provider: crashes are only logged, never forwarded.
     */
    private object NullCrashReportingServiceProvider : () -> CrashReportListener? {
        override fun invoke(): CrashReportListener? = null
    }
}
