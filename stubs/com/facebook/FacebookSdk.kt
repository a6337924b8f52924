// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): settings and the application context.
package com.facebook

import android.content.Context
import android.content.pm.PackageManager
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object FacebookSdk {
    /** The SDK under its minified instance name. */
    @JvmField val a: FacebookSdk = this

    private var context: Context? = null
    private val executor: Executor by lazy { Executors.newCachedThreadPool() }

    /** Crash, error and ANR report gates. */
    @JvmField var p = false
    @JvmField var q = false
    @JvmField var r = false

    /** The background executor. */
    @JvmStatic
    fun d(): Executor = executor

    /** The application id from the manifest (com.facebook.sdk.ApplicationId), if any. */
    @JvmStatic
    fun b(): String? = context?.let {
        it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA).metaData?.getString("com.facebook.sdk.ApplicationId")
    }

    @JvmStatic
    fun setAutoLogAppEventsEnabled(enabled: Boolean) {}

    @JvmStatic
    fun getApplicationContext(): Context = checkNotNull(context) { "FacebookSdk not activated" }

    internal fun activate(context: Context) { this.context = context.applicationContext }
}
