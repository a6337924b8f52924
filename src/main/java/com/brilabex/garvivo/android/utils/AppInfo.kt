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

    /** Told when the picture picker is ready to start. */
    interface ImagePickListener {
        fun onPickIntentReady(intent: android.content.Intent)
    }

    /** Prepares a picker for one picture from the device's gallery and hands it to [listener]. */
    @JvmStatic
    fun pickImage(activity: android.app.Activity?, listener: ImagePickListener) {
        val pick = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("image/*")
            .addCategory(android.content.Intent.CATEGORY_OPENABLE)
        listener.onPickIntentReady(android.content.Intent.createChooser(pick, null))
    }

    /** Whether the app may start network work now: once it has read its version in App.onCreate. */
    @JvmStatic
    fun isAvailable(): Boolean = initialized

    /** A message's time, e.g. "14:05", with the date when it was not today. */
    @JvmStatic
    fun formatTime(context: Context?, epochSeconds: Long): String {
        val millis = epochSeconds * 1000
        val flags = if (DateUtils.isToday(millis)) DateUtils.FORMAT_SHOW_TIME else DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE
        return DateUtils.formatDateTime(context, millis, flags)
    }

    /** Enables or disables every child of [group], e.g. while a progress overlay shows. */
    @JvmStatic
    fun setChildrenEnabled(group: android.view.ViewGroup, enabled: Boolean) {
        for (i in 0 until group.childCount) group.getChildAt(i).isEnabled = enabled
    }

    /** The picture at [uri], turned upright from its EXIF orientation when [rotate], cut to [crop] when given. */
    @JvmStatic
    @Throws(java.io.IOException::class)
    fun loadBitmap(context: Context?, uri: android.net.Uri, rotate: Boolean, crop: android.graphics.Rect?): android.graphics.Bitmap? {
        val resolver = context!!.contentResolver
        var bitmap = resolver.openInputStream(uri).use { android.graphics.BitmapFactory.decodeStream(it) } ?: return null
        if (rotate) {
            val degrees = resolver.openInputStream(uri).use { input ->
                when (android.media.ExifInterface(input!!).getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, 1)) {
                    android.media.ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                    android.media.ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                    android.media.ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                    else -> 0f
                }
            }
            if (degrees != 0f) {
                val matrix = android.graphics.Matrix().apply { postRotate(degrees) }
                bitmap = android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        }
        if (crop != null && !crop.isEmpty) {
            val r = android.graphics.Rect(crop)
            if (!r.intersect(0, 0, bitmap.width, bitmap.height)) return null
            bitmap = android.graphics.Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height())
        }
        return bitmap
    }
}
