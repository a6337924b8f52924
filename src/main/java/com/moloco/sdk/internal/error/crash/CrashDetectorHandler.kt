/*
 * Acts as a thread's uncaught exception handler: it passes the throwable to the detector's crash
 * handler, then hands it on to the detector's saved previous handler or, when none is set, ends
 * the process with exit status 2.
 */
package com.moloco.sdk.internal.error.crash

import com.moloco.sdk.internal.MolocoLogger
import kotlin.system.exitProcess

internal class CrashDetectorHandler(private val detector: CrashDetector) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread?, error: Throwable?) {
        try {
            // A null throwable makes this throw, which lands in the catch below, so chaining still
            // happens.
            detector.crashHandler.onCrash(error!!)
        } catch (handlingError: Throwable) {
            // The crash itself must still reach the previous default handler
            try {
                MolocoLogger.error(
                    "CrashDetectorService",
                    "Crash handling threw — chaining to the previous handler anyway",
                    handlingError,
                )
                detector.metrics.reportInternalError("detector_swallow")
            } catch (ignored: Throwable) {
                // must never prevent the chain below
            }
        }
        val previous = detector.previousHandler
        if (previous != null) {
            previous.uncaughtException(thread, error)
        } else {
            exitProcess(2)
        }
    }
}
