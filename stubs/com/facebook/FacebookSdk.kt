// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): settings and the application context.
package com.facebook

import android.content.Context

object FacebookSdk {
    private var context: Context? = null

    @JvmStatic
    fun setAutoLogAppEventsEnabled(enabled: Boolean) {}

    @JvmStatic
    fun getApplicationContext(): Context = checkNotNull(context) { "FacebookSdk not activated" }

    internal fun activate(context: Context) { this.context = context.applicationContext }
}
