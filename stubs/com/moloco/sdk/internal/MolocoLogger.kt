// Stand-in for the Moloco SDK's logger (com.moloco.sdk.internal.MolocoLogger): writes to Android's log under "Moloco/<tag>".
package com.moloco.sdk.internal

import android.util.Log

object MolocoLogger {
    @JvmStatic @JvmOverloads
    fun info(tag: String, msg: String, forceLog: Boolean = false) { Log.i("Moloco/$tag", msg) }

    @JvmStatic @JvmOverloads
    fun debug(tag: String, msg: String, forceLog: Boolean = false) { Log.d("Moloco/$tag", msg) }

    @JvmStatic @JvmOverloads
    fun warn(tag: String, msg: String, t: Throwable? = null, forceLog: Boolean = false) { Log.w("Moloco/$tag", msg, t) }

    @JvmStatic @JvmOverloads
    fun error(tag: String, msg: String, t: Throwable? = null, forceLog: Boolean = false) { Log.e("Moloco/$tag", msg, t) }
}
