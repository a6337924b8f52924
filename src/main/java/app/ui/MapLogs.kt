/*
 * Info-level logs for location and API traffic under area subtags.
 */
package app.ui

import android.util.Log

fun logLocation(format: String, vararg args: Any?) {
    Log.i("Garvivo.Location", if (args.isEmpty()) format else format.format(*args))
}

fun logApi(message: String) {
    Log.i("Garvivo.Api", message)
}

