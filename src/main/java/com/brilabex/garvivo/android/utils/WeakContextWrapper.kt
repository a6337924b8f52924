/*
 * Holds a context weakly so it can still be collected. Once it is gone, getContext returns null
 * and both string getters return an empty string.
 */
package com.brilabex.garvivo.android.utils

import android.content.Context
import java.lang.ref.WeakReference

class WeakContextWrapper(context: Context) {
    @JvmField
    val contextRef: WeakReference<Context> = WeakReference(context)

    fun getContext(): Context? = contextRef.get()

    fun getStringResource(resId: Int): String {
        return contextRef.get()?.getString(resId) ?: ""
    }

    fun getFormattedString(resId: Int, vararg formatArgs: Any?): String {
        return contextRef.get()?.getString(resId, *formatArgs) ?: ""
    }
}
