package logging

import android.util.Log

fun logInfo(message: String) {
    Log.i("Garvivo", message)
}

fun logError(message: String) {
    Log.e("Garvivo", message)
}
