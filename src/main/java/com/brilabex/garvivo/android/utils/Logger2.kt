package com.brilabex.garvivo.android.utils

import android.content.Context
import app.ui.logDebug

/** Screen log lines; the locker paywall logs each lifecycle state its pulse button is shown in. */
object Logger2 {
    @JvmStatic
    fun log(context: Context) = logDebug("Paywall shown in ${context.javaClass.simpleName}")

    /** RxJava's Exceptions.throwIfFatal: errors the app cannot go on after are thrown on. */
    @JvmStatic
    fun throwIfFatal(t: Throwable) {
        if (t is VirtualMachineError || t is ThreadDeath || t is LinkageError) throw t
    }
}
