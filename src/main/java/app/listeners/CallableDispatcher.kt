/*
 * Runs one background job chosen by kind and returns its result: a Base64 PNG string for a bitmap,
 * an integer setting, a URL's downloaded bytes, or a reverse-geocoded location. The target must be
 * the type its branch casts to, or call throws ClassCastException.
 */
package app.listeners

import android.graphics.Bitmap
import android.location.Location
import android.util.Base64

import com.brilabex.garvivo.android.MemberEditActivity
import com.brilabex.garvivo.android.SplashActivity

import api.ApiClient2
import app.dispatch5.LocationUtils
import config.ConfigLoader
import crash.CrashReporter
import util.Utils

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.Callable

import okhttp3.Request

/**
 * Routes call() by kind, as in the click dispatcher. Other kinds treat target as a Bitmap. An
 * IOException, such as from the URL fetch, reaches the caller.
 */
class CallableDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : Callable<Any?> {

    @Throws(IOException::class)
    override fun call(): Any? {
        return when (kind) {
            0 -> { // MemberEditActivity
                val activity = target as MemberEditActivity
                try {
                    val outputStream = ByteArrayOutputStream()
                    // A null avatarBitmap throws inside the try, so the branch yields null rather
                    // than failing; PNG is lossless, so Android ignores the quality of 80.
                    activity.avatarBitmap!!.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
                    // NO_WRAP keeps the whole encoding on one line with no inserted line breaks.
                    Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                } catch (e: Exception) {
                    null
                }
            }
            1 -> { // SplashActivity
                val activity = target as SplashActivity
                val value: Int? = try {
                    ConfigLoader()
                    val applicationContext = activity.applicationContext
                    Utils.readIntSetting(applicationContext)
                } catch (e: Exception) {
                    // Any failure while reading the setting is reported, and then the fixed
                    // fallback of 16 is returned in place of the stored value.
                    CrashReporter.getInstance().recordException(e)
                    16
                }
                value
            }
            3 -> { // String (URL)
                val url = target as String
                val request = Request.Builder().url(url).build()
                val response = ApiClient2.client.newCall(request).execute()
                // use closes the response on both paths, including when the status check below
                // throws.
                response.use {
                    if (!it.isSuccessful) {
                        throw IOException("Unexpected code $it")
                    }
                    // The whole body is read into memory as a byte array and returned.
                    it.body!!.bytes()
                }
            }
            10 -> { // Location
                val location = target as Location
                LocationUtils.reverseGeocode(location.latitude, location.longitude)
            }
            else -> { // Bitmap
                val bitmap = target as Bitmap
                try {
                    val outputStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream)
                    Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }
}
