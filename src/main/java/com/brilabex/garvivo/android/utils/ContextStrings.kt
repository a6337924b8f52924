/*
 * Resolves string resources through a weakly held Context, so holding this object does not keep
 * the Context alive; once that Context is collected, both getString overloads return an empty
 * string.
 */
package com.brilabex.garvivo.android.utils

import android.content.Context
import java.lang.ref.WeakReference

class ContextStrings(context: Context) {

    private val context = WeakReference(context)

    fun getContext(): Context? {
        return context.get()
    }

    fun context(): Context? = context.get()

    fun getString(resId: Int): String {
        return context.get()?.getString(resId) ?: ""
    }

    fun getString(resId: Int, vararg formatArgs: Any?): String {
        return context.get()?.getString(resId, *formatArgs) ?: ""
    }
}
