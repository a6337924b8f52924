// Stand-in for Timber's Tree (com.jakewharton.timber, an AAR; minified name): formats a message and hands it to f().
package bx

import android.util.Log

abstract class c_2 {
    /** isLoggable(priority). */
    open fun e(priority: Int): Boolean = true

    /** log(tag, priority, message, throwable). */
    abstract fun f(tag: String?, priority: Int, message: String, t: Throwable?)

    fun println(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        if (!e(priority)) return
        var text = if (message.isNullOrEmpty()) "" else if (args.isEmpty()) message else String.format(message, *args)
        if (t != null) text = if (text.isEmpty()) Log.getStackTraceString(t) else text + "\n" + Log.getStackTraceString(t)
        f(null, priority, text, t)
    }
}
