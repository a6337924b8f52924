package com.brilabex.garvivo.android.utils

import android.content.Context
import android.text.format.DateUtils
import clock.ServerClock
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The app's version, read once in App.onCreate, and the hashes sent to the backend. Passwords and
 * codes go out as the same MD5 hex as ImageUtils.md5Hex, which registration uses, so that a user
 * who registered can log in and change the password.
 */
object AppInfo {
    @JvmField var initialized = false
    @JvmField var versionCode = 0
    @JvmField var versionName: String? = null

    /** Whether this build is one made for a single store that hides the invitation-code entry; this one is not. */
    @JvmStatic
    fun isMarketSpecific(): Boolean = false

    @JvmStatic
    fun hash(text: String): String =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))))

    @JvmStatic
    fun hashPassword(password: String): String = hash(password)

    @JvmStatic
    fun encodePassword(password: String): String = hash(password)

    /** How long ago [epochSeconds] (server time) was, e.g. "5 minutes ago". */
    @JvmStatic
    fun formatDeltaTime(context: Context?, epochSeconds: Long): String {
        val now = System.currentTimeMillis()
        return DateUtils.getRelativeTimeSpanString(
            minOf(epochSeconds * 1000 - ServerClock.offset * 1000L, now), now, DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    /** Enables or disables every leaf view under [group] (nested groups are walked, not toggled). */
    @JvmStatic
    fun setEnabledRecursive(group: android.view.ViewGroup, enabled: Boolean) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is android.view.ViewGroup) setEnabledRecursive(child, enabled) else child.isEnabled = enabled
        }
    }
}
