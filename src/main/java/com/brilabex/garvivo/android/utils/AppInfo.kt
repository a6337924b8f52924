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

    /**
     * How long ago [receivedSeconds] (server time) was, as a number and a one-letter unit:
     * "45s", "12m", "3h" or "2d".
     */
    @JvmStatic
    fun formatAge(context: Context?, receivedSeconds: Long): String {
        val seconds = maxOf(0L, System.currentTimeMillis() / 1000 - (receivedSeconds - ServerClock.offset))
        return when {
            seconds < 60 -> "${seconds}s"
            seconds < 3600 -> "${seconds / 60}m"
            seconds < 86400 -> "${seconds / 3600}h"
            else -> "${seconds / 86400}d"
        }
    }

    /** A reflective call as text for log messages: "HostClass.method(ArgClass, ...)". */
    @JvmStatic
    fun formatMethodCall(target: Any, methodName: String, args: Array<out Any?>): String =
        target.javaClass.simpleName + "." + methodName + args.joinToString(", ", "(", ")") { it?.javaClass?.simpleName ?: "null" }

    /** How long ago [epochSeconds] (server time) was, e.g. "5 minutes ago". */
    @JvmStatic
    fun formatDeltaTime(context: Context?, epochSeconds: Long): String {
        val now = System.currentTimeMillis()
        return DateUtils.getRelativeTimeSpanString(
            minOf(epochSeconds * 1000 - ServerClock.offset * 1000L, now), now, DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    /** Whether the app may start network work now: once it has read its version in App.onCreate. */
    @JvmStatic
    fun isAvailable(): Boolean = initialized

    /** Enables or disables every leaf view under [group] (nested groups are walked, not toggled). */
    @JvmStatic
    fun setEnabledRecursive(group: android.view.ViewGroup, enabled: Boolean) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is android.view.ViewGroup) setEnabledRecursive(child, enabled) else child.isEnabled = enabled
        }
    }
}
