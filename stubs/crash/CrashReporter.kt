// Stand-in for Firebase Crashlytics (renamed): non-fatal exceptions are written to the log.
package crash

import android.util.Log

class CrashReporter private constructor() {
    fun recordException(e: Throwable) {
        Log.e("CrashReporter", "non-fatal", e)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
