package app.logging

import android.util.Log

/** The app's log calls, written to logcat under the tag "Garvivo" (or the caller's tag). */
object Logger {
    private const val TAG = "Garvivo"

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun trace(message: String?) {
        Log.v(TAG, message.toString())
    }

    @JvmStatic
    fun verbose(message: String?) {
        Log.v(TAG, message.toString())
    }

    @JvmStatic
    fun warn(tag: String, message: String?) {
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    /** [format] filled with [args] (as String.format), under [channel]'s name. */
    @JvmStatic
    fun log(channel: Any, format: String, vararg args: Any?) {
        Log.i(channel.toString(), if (args.isEmpty()) format else String.format(format, *args))
    }
}
