package com.brilabex.garvivo.android.utils

/**
 * The app's version, set by App from its package info.
 */
object AppInfo {
    @JvmField
    var versionName: String? = null

    @JvmField
    var versionCode = 0
}
