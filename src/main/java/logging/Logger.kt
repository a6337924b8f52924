/*
 * Java-callable singleton that writes every line under the "Garvivo" tag: info, debug and error
 * lines, lines prefixed "[ads]" or "[push]", warnings that carry a throwable, and a nested Default
 * channel that formats a line before logging it at info.
 */
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun log(message: String) {
        Log.i("Garvivo", message)
    }

    @JvmStatic
    fun logDebug(message: String) {
        Log.d("Garvivo", message)
    }

    /** A line at the given android.util.Log priority (3 is DEBUG). */
    @JvmStatic
    fun log(priority: Int, message: String) {
        Log.println(priority, "Garvivo", message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e("Garvivo", message)
    }

    @JvmStatic
    fun logAds(message: String) {
        Log.i("Garvivo", "[ads] $message")
    }

    @JvmStatic
    fun logPush(message: String) {
        Log.i("Garvivo", "[push] $message")
    }

    @JvmStatic
    fun logThrowable(throwable: Throwable) {
        Log.w("Garvivo", throwable)
    }

    /** The default channel: a formatted line (String.format with the arguments). */
    object Default {
        /**
         * Locale.US keeps numbers formatted the same whatever the device locale is.
         */
        @JvmStatic
        fun log(format: String, vararg args: Any?) = Logger.log(String.format(java.util.Locale.US, format, *args))
    }
}
