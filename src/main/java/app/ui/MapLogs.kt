package app.ui

import android.util.Log

fun logDebug(format: String, vararg args: Any?) {
    Log.d("Garvivo", if (args.isEmpty()) format else format.format(*args))
}

fun logLocation(format: String, vararg args: Any?) {
    Log.i("Garvivo.Location", if (args.isEmpty()) format else format.format(*args))
}

fun logApi(message: String) {
    Log.i("Garvivo.Api", message)
}

