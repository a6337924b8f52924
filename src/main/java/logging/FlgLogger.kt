package logging

import android.util.Log

/** The app's own log lines, under the "[FL]" tag. */
object FlgLogger {
    @JvmStatic
    fun log(message: String) {
        Log.d("[FL]", message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e("[FL]", message)
    }
}
