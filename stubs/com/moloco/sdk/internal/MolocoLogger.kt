// Stand-in for the Moloco SDK's logger: writes to the Android log.
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    @JvmStatic @JvmOverloads fun info(tag: String, message: String, throwable: Throwable? = null, forceLog: Boolean = false) {
        Log.i(tag, message, throwable)
    }
}
