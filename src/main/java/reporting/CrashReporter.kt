package reporting

import android.util.Log

/**
 * Collects breadcrumbs and non-fatal exceptions for crash reports; here they go to the log.
 */
class CrashReporter private constructor() {
    fun log(message: String) {
        Log.i("CrashReporter", message)
    }

    fun recordException(e: Throwable) {
        Log.w("CrashReporter", e)
    }

    /** A non-fatal exception, under the name the AR screen uses. */
    fun logException(e: Throwable) = recordException(e)

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}
