package logging

import android.util.Log

/** The app's short log calls (Log2.logger.info/log/error/logE): each line goes to the planted Timber trees (the developer log). */
class Log2 private constructor() {
    fun info(message: String) = bx.b_2.println(Log.INFO, null, message)

    fun log(message: String) = bx.b_2.println(Log.DEBUG, null, message)

    fun error(message: String) = bx.b_2.println(Log.ERROR, null, message)

    fun logE(t: Throwable) = bx.b_2.println(Log.ERROR, t, null)

    fun debug(message: String) = bx.b_2.println(Log.DEBUG, null, message)

    fun error(t: Throwable, message: String) = bx.b_2.println(Log.ERROR, t, message)

    /** An exception with a message formatted from the arguments. */
    fun logException(t: Throwable, message: String, vararg args: Any?) = bx.b_2.println(Log.ERROR, t, message.format(*args))

    companion object {
        @JvmField
        val logger = Log2()

        /** The same logger under the name Timber-style callers use. */
        @JvmField
        val tree = logger

        /** The same logger under the name the older failure listeners use. */
        @JvmField
        val instance = logger
    }

    /** An exception with its message, as the older failure listeners log it. */
    fun logThrowable(t: Throwable, message: String) = error(t, message)
}
