// Stand-in for the Facebook SDK (com.facebook.android:facebook-core, minified names): the fetched app settings;
// nothing is fetched, so k() answers null and a load hands no settings to the waiting callbacks.
package com.facebook.internal

import java.util.concurrent.ConcurrentLinkedQueue

object b0_2 {
    /** Callbacks waiting for a settings load. */
    @JvmField
    val e = ConcurrentLinkedQueue<Callback>()

    /** Loads the settings: there are none, so each waiting callback hears of the failure. */
    @JvmStatic
    fun d() {
        while (true) (e.poll() ?: break).a()
    }

    /** The settings fetched for an application id, if any. */
    @JvmStatic
    fun k(applicationId: String?, forceRequery: Boolean): Settings? = null

    interface Callback {
        /** No settings could be had. */
        fun a()
    }

    class Settings(@JvmField val a: Boolean, @JvmField val j: Boolean, @JvmField val o: String?, @JvmField val v: String?)
}
