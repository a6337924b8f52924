package com.brilabex.garvivo.android.utils

import android.util.Log

/** The app's error log and the level it writes from. */
object Logging {
    @JvmField var level = Log.DEBUG

    @JvmStatic
    fun error(message: String, throwable: Throwable?) {
        if (level <= Log.ERROR) Log.e("Garvivo", message, throwable)
    }

    @JvmStatic
    fun logError(message: String, throwable: Throwable?) = error(message, throwable)
}
