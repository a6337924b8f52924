package app.analytics

import android.util.Log

/**
 * Writes analytics messages to the system log under one tag, at warn or error level.
 */
class AnalyticsLogger(private val tag: String) {
    @JvmField
    val warn = Channel(Log.WARN)

    @JvmField
    val error = Channel(Log.ERROR)

    inner class Channel(private val priority: Int) {
        fun log(message: String, vararg args: Any?) {
            Log.println(priority, tag, if (args.isEmpty()) message else message + ": " + args.joinToString(", "))
        }
    }

    /** A value written into a log message as it is. */
    class SafeArg(private val value: String?) {
        override fun toString(): String = value.toString()
    }

    companion object {
        @JvmStatic
        fun safeArg(value: String?): Any = SafeArg(value)
    }
}
