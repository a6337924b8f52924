package com.moloco.sdk.internal.error.crash

import app.logger.LogLevel
import app.logger.Logger

/**
 * The app's uncaught-exception handler. Kind 1 writes the crash to the developer log and waits
 * (bounded) until the log writer has stored it, then hands the crash on to the previous handler [a].
 */
class CrashLogHandler(val a: Thread.UncaughtExceptionHandler?, val b: Int) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        if (b == 1) {
            Logger.log(LogLevel.ERROR, null, "Crash", "Uncaught exception in thread ${thread.name}", error)
            Logger.session?.writer?.flush(2000)
        }
        a?.uncaughtException(thread, error)
    }
}
