/*
 * Top-level helpers that write lines to the Android log under the "Garvivo" tags.
 */
package logging

import android.util.Log

fun logInfo(message: String) {
    Log.i("Garvivo", message)
}

fun logError(message: String) {
    Log.e("Garvivo", message)
}

fun logApi(message: String?, vararg args: Any?) {
    // A null message or argument is printed as "null".
    Log.i("Garvivo.Api", (listOf(message) + args).joinToString(" "))
}

fun logDebug(message: String?) {
    Log.d("Garvivo", message.orEmpty())
}
