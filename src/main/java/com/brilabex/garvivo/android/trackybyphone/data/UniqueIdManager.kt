/*
 * Computes and caches an identifier for each device. It reads the MediaDrm device-unique ID, takes
 * its SHA-256 hash as hex, and passes that through AppInfo.hash. If any exception occurs, it
 * instead hex-encodes the Android ID. Both id methods share UNIQUE_ID. getUniqueDeviceIdRandom
 * always overwrites it, and getUniqueDeviceId returns whatever is already cached. A readable
 * device name is also built from the Build fields.
 */
package com.brilabex.garvivo.android.trackybyphone.data

import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.brilabex.garvivo.android.utils.AppInfo
import java.security.MessageDigest
import java.util.Formatter
import java.util.UUID

object UniqueIdManager {
    /**
     * Once this is non-null, getUniqueDeviceId returns it straight away and never opens MediaDrm
     * again.
     */
    var UNIQUE_ID: String? = null

    fun getUniqueDeviceId(context: Context): String? {
        if (UNIQUE_ID != null)
            return UNIQUE_ID

        var deviceHash: String? = null

        try {
            val WIDEVINE_UUID: UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            val mediaDrm = MediaDrm(WIDEVINE_UUID)
            // The finally block releases the MediaDrm session even when reading the property
            // throws.
            val wvId = try { mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID) } finally { mediaDrm.release() }
            val md = MessageDigest.getInstance("SHA-256")
            md.update(wvId)
            val digest = md.digest()
            deviceHash = toHexString(digest)
        }
        catch (e: Exception) {
            // Widevine unavailable: fall back to the Android ID
            val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // The fallback hex-encodes the raw bytes of the Android ID string without SHA-256, so
            // the input length depends on that string.
            deviceHash = toHexString(id.toByteArray())
        }

        UNIQUE_ID = AppInfo.hash(deviceHash)
        return UNIQUE_ID
    }

    fun getUniqueDeviceIdRandom(activity: Context, randomText: String): String?
    {
        val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
        val mediaDrm = MediaDrm(WIDEVINE_UUID)
        val wvId = try { mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID) } finally { mediaDrm.release() }
        val md = MessageDigest.getInstance("SHA-256")
        md.update(wvId)
        val digest = md.digest()
        // randomText is appended to the hex digest before hashing, and the result overwrites the
        // cache. There is no fallback here, so MediaDrm errors reach the caller.
        UNIQUE_ID = AppInfo.hash(toHexString(digest)+randomText)
        return UNIQUE_ID
    }

    fun toHexString(bytes: ByteArray): String{
        val formatter = Formatter()
        for (b in bytes) {
            // Each byte gives exactly two lowercase hex digits, negatives included: 10 gives 0a
            // and -1 gives ff.
            formatter.format("%02x", b)
        }
        return formatter.toString()
    }

    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The prefix test is case-sensitive: manufacturer Google with model Pixel 7 gives Google
        // Pixel 7.
        return if (model.startsWith(manufacturer))
            capitalize(model)
        else
            capitalize(manufacturer) + " " + model
    }

    private fun capitalize(s: String): String {
        if (TextUtils.isEmpty(s))
            return s
        val arr = s.toCharArray()
        var capitalizeNext = true
        val phrase = StringBuilder()
        for (c in arr) {
            // Only the first letter at the start or after whitespace is uppercased, so lge nexus
            // becomes Lge Nexus.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c))
                capitalizeNext = false
                continue
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            phrase.append(c)
        }

        return phrase.toString()
    }
}
