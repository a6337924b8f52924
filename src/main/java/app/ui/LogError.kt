/*
 * Error-level log with the shared Garvivo tag, part of AppUtilsKt.
 */
@file:JvmMultifileClass
@file:JvmName("AppUtilsKt")

package app.ui

import android.util.Log

fun logError(message: String) {
    Log.e("Garvivo", message)
}
