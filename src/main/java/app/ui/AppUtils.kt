/*
 * Logging helpers that write to android.util.Log under the tag Garvivo or a Garvivo.<area> subtag;
 * @JvmMultifileClass merges them with LogError.kt into one AppUtilsKt class for Java callers.
 */
@file:JvmMultifileClass
@file:JvmName("AppUtilsKt")

package app.ui

import android.util.Log

fun logException(message: String, throwable: Throwable?) {
    Log.e("Garvivo", message, throwable)
}

fun logBilling(message: String) {
    Log.i("Garvivo.Billing", message)
}

fun logAds(message: String) {
    Log.i("Garvivo.Ads", message)
}

/**
 * The string is formatted only when arguments are given, so a lone string containing % is logged
 * as is.
 */
fun logAnalytic(string: String, vararg args: Any?) {
    Log.i("Garvivo.Analytics", if (args.isEmpty()) string else string.format(*args))
}

fun logAnalytic(message: String, throwable: Throwable) {
    Log.w("Garvivo.Analytics", message, throwable)
}

fun logDebug(format: String, vararg args: Any?) {
    Log.d("Garvivo", if (args.isEmpty()) format else format.format(*args))
}

fun logThrowable(throwable: Throwable) {
    Log.w("Garvivo", throwable)
}

fun logDebug(message: String) {
    Log.d("Garvivo", message)
}

fun logDebugInfo(message: String) {
    Log.d("Garvivo", message)
}

fun logFlError(message: String, throwable: Throwable?) {
    Log.e("Garvivo", message, throwable)
}

fun logLocation(message: String) {
    Log.d("Garvivo.Location", message)
}
